/*
 * Mine endpoints of the backend stand-in (see BackendServer.kt): the service projects of the massagist's merchant,
 */
package com.quarotec.massagist.backend

fun mineRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
}
