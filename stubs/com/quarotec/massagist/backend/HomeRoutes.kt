/*
 * Home endpoints of the backend stand-in (see BackendServer.kt): the dashboard, taking orders on or off, work
 */
package com.quarotec.massagist.backend

fun homeRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
}
