/*
 * The file host of the backend stand-in (see BackendServer.kt): serves the seed's images and uploaded files under
 * files/<key>. It also stands in, plainly, for the Qiniu-style upload host.
 */
package com.quarotec.massagist.backend

import com.sun.net.httpserver.HttpExchange

fun fileRoutes(routes: MutableMap<String, (HttpExchange) -> Unit>, state: BackendState, server: BackendServer) {
    routes["files/"] = { exchange ->
        val bytes = synchronized(state) { state.files[exchange.requestURI.path.substringAfter("files/")] }
        if (bytes == null) {
            server.reply(exchange, 404, "")
        } else {
            exchange.responseHeaders.add("Content-Type", "application/octet-stream")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            exchange.close()
        }
    }
}
