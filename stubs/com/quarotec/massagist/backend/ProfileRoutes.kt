/*
 * Profile endpoints of the backend stand-in (see BackendServer.kt): clock-in, city and address, avatar, basic
 */
package com.quarotec.massagist.backend

fun profileRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
}
