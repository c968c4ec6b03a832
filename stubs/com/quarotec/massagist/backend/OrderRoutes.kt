/*
 * Order endpoints of the backend stand-in (see BackendServer.kt): the massagist's orders by status (paged), an
 */
package com.quarotec.massagist.backend

fun orderRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
}
