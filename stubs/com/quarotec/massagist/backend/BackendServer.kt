/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that answers the
 * endpoints of ApiService (plus api/massage/refresh-token) with real state, seeded from stubs/backend-seed.json.
 * It also stands in, plainly, for the outside services the backend would use: the SMS gateway (a code that would
 * be texted is written to its log and kept in its outbox), the captcha check (any non-blank ticket passes).
 */
package com.quarotec.massagist.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executors

/**
 * A refused request: answered with HTTP 200 and this code (≠ 200) and message in the envelope.
 */
class Refusal(val code: Int, message: String) : Exception(message)

/**
 * A request answered with a bare HTTP status (401 for an expired token, 402 for a refused refresh).
 */
class HttpStatus(val status: Int) : Exception("HTTP $status")

/**
 * One request: its form fields (or JSON body fields) and the token header.
 */
class Call(
    val path: String,
    val fields: Map<String, String>,
    val token: String,
    /** This server's base URL as the client reached it. */
    val baseUrl: String,
    private val state: BackendState
) {

    /**
     * A field's value, "" when absent.
     */
    operator fun get(name: String): String = fields[name].orEmpty()

    /**
     * A field that must not be blank, else the request is refused with the given message.
     */
    fun require(name: String, message: String): String = this[name].ifBlank { throw Refusal(400, message) }

    /**
     * The account whose token the request carries.
     */
    val account: Account by lazy { state.accountForToken(token) }

    /**
     * A seed text with its "{base}" placeholder set to this server's base URL (for the URLs of served files).
     */
    fun url(text: String): String = text.replace("{base}", baseUrl)
}

class BackendServer(
    seed: File,
    port: Int = 0,
    /** Milliseconds now; a run may move it on to let tokens and codes expire. */
    clock: () -> Long = System::currentTimeMillis
) {
    val state = BackendState(seed, clock)
    private val gson = Gson()
    /**
     * The app's endpoints by path.
     */
    val routes = mutableMapOf<String, (Call) -> Any>()

    /**
     * Requests that are not the app's signed form POSTs (the upload host, file downloads), by path prefix.
     */
    private val rawRoutes = mutableMapOf<String, (HttpExchange) -> Unit>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    /**
     * The base URL that the app's NetworkConstant.BASE_URL setting takes.
     */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        accountRoutes(routes, state)
        homeRoutes(routes, state)
        profileRoutes(routes, state)
        orderRoutes(routes, state)
        mineRoutes(routes, state)
        fileRoutes(rawRoutes, state, this)
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): BackendServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        rawRoutes.entries.firstOrNull { path.startsWith(it.key) }?.let { return it.value(exchange) }
        try {
            val body = exchange.requestBody.readBytes().toString(StandardCharsets.UTF_8)
            val route = routes[path] ?: throw HttpStatus(404)
            val json = exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json")
            val fields = if (json) jsonFields(body) else formFields(body)
            val base = "http://${exchange.requestHeaders.getFirst("Host")}/"
            val call = Call(path, fields, exchange.requestHeaders.getFirst("token").orEmpty(), base, state)
            checkSigned(call)
            val data = synchronized(state) { route(call) }
            reply(exchange, 200, envelope(200, "success", data))
        } catch (e: Refusal) {
            reply(exchange, 200, envelope(e.code, e.message.orEmpty(), emptyMap<String, Any>()))
        } catch (e: HttpStatus) {
            reply(exchange, e.status, "")
        } catch (e: Exception) {
            e.printStackTrace()
            reply(exchange, 500, "")
        }
    }

    /**
     * The stand-in has no private key for the app's RSA sign, so it checks what it can: the signing fields are
     * there and every key that sign_key names was sent.
     */
    private fun checkSigned(call: Call) {
        if (call["timestamp"].isBlank() || call["sign"].isBlank() || call["sign_key"].isBlank()) {
            throw Refusal(400, "签名校验失败")
        }
        if (call["sign_key"].split('|').filter { it.isNotEmpty() }.any { it !in call.fields }) {
            throw Refusal(400, "签名校验失败")
        }
    }

    private fun envelope(code: Int, message: String, data: Any) =
        gson.toJson(mapOf("code" to code, "message" to message, "data" to data))

    fun reply(exchange: HttpExchange, status: Int, text: String) {
        val bytes = text.toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun formFields(body: String): Map<String, String> =
        body.split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }

    private fun jsonFields(body: String): Map<String, String> =
        gson.fromJson(body, JsonObject::class.java).entrySet().associate { (key, value) ->
            key to (if (value.isJsonPrimitive) value.asString else value.toString())
        }
}

/**
 * Starts the stand-in: `--port N` (default 8080) and `--seed FILE` (default stubs/backend-seed.json).
 */
fun main(args: Array<String>) {
    val options = args.toList().chunked(2).associate { it[0] to it.getOrElse(1) { "" } }
    val server = BackendServer(
        File(options["--seed"] ?: "stubs/backend-seed.json"),
        (options["--port"] ?: "8080").toInt()
    ).start()
    println("backend stand-in listening on ${server.baseUrl}")
}
