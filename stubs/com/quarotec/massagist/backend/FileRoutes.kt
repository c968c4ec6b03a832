/*
 * The file host of the backend stand-in (see BackendServer.kt): serves the seed's images and uploaded files under
 * files/<key>. It also stands in, plainly, for the Qiniu-style upload host: a multipart form POST to upload/ with
 * token, key and file (the form Qiniu's SDK sends), accepted when the token is the one that get-upload-auth issued
 * for that key; the file is kept under its key and answered as Qiniu does ({"key","hash"} and an X-Reqid header).
 */
package com.quarotec.massagist.backend

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Base64

/** The path the app's upload setting points Qiniu's SDK at (massagist.uploadHost = <baseUrl>upload/). */
const val UPLOAD_PATH = "upload/"

/**
 * An upload slot that get-upload-auth issued: the key the file is kept under, its Qiniu-style token, the service
 * type asked for and when the token expires (ms).
 */
class UploadSlot(val key: String, val token: String, val serviceType: String, val expiresAt: Long)

/**
 * The account's upload slots by key (account.profile "uploads").
 */
@Suppress("UNCHECKED_CAST")
fun uploadsOf(account: Account): MutableMap<String, UploadSlot> =
    account.profile.getOrPut("uploads") { mutableMapOf<String, UploadSlot>() } as MutableMap<String, UploadSlot>

/**
 * Issues a slot for one file: a key and a token that Qiniu's SDK can parse ("ak:sign:base64(policy)", the policy
 * holding scope and deadline).
 */
fun issueUpload(state: BackendState, account: Account, serviceType: String): UploadSlot {
    val key = "${serviceType}_${state.randomText(20)}.jpg"
    val expiresAt = state.clock() + 60 * 60 * 1000L
    val policy = Gson().toJson(mapOf("scope" to "massagist:$key", "deadline" to expiresAt / 1000))
    val encoded = Base64.getUrlEncoder().encodeToString(policy.toByteArray(StandardCharsets.UTF_8))
    val slot = UploadSlot(key, "massagist:${state.randomText(27)}=:$encoded", serviceType, expiresAt)
    uploadsOf(account)[key] = slot
    return slot
}

/**
 * The file the account uploaded for [key] through a slot of [serviceType], as its server URL; refused with
 * [message] when there is none.
 */
fun uploadedFile(call: Call, state: BackendState, key: String, serviceType: String, message: String): String {
    val slot = uploadsOf(call.account)[key]
    if (slot == null || slot.serviceType != serviceType || key !in state.files) throw Refusal(400, message)
    return call.url("{base}files/$key")
}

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
    routes[UPLOAD_PATH] = { exchange ->
        val reqId = state.randomText(16)
        exchange.responseHeaders.add("X-Reqid", reqId)
        val gson = Gson()
        try {
            if (exchange.requestMethod != "POST") throw Refusal(405, "only POST")
            val parts = multipart(exchange)
            val key = parts["key"]?.let { String(it, StandardCharsets.UTF_8) }.orEmpty()
            val token = parts["token"]?.let { String(it, StandardCharsets.UTF_8) }.orEmpty()
            val file = parts["file"] ?: throw Refusal(400, "file is empty")
            val hash = synchronized(state) {
                val slot = state.accounts.values.firstNotNullOfOrNull { uploadsOf(it)[key] }
                if (slot == null || slot.token != token) throw Refusal(401, "bad token")
                if (state.clock() >= slot.expiresAt) throw Refusal(401, "expired token")
                if (file.isEmpty()) throw Refusal(400, "file is empty")
                state.files[key] = file
                Base64.getUrlEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(file))
            }
            server.reply(exchange, 200, gson.toJson(mapOf("key" to key, "hash" to hash)))
        } catch (e: Refusal) {
            server.reply(exchange, e.code, gson.toJson(mapOf("error" to e.message)))
        }
    }
}

/**
 * The fields of a multipart/form-data body, by name (a file field gives the file's bytes).
 */
private fun multipart(exchange: HttpExchange): Map<String, ByteArray> {
    val type = exchange.requestHeaders.getFirst("Content-Type").orEmpty()
    val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { throw Refusal(400, "not a multipart form") }
    val body = exchange.requestBody.readBytes()
    val delimiter = "--$boundary".toByteArray(StandardCharsets.ISO_8859_1)
    val fields = mutableMapOf<String, ByteArray>()
    var start = indexOf(body, delimiter, 0)
    while (start >= 0) {
        val partStart = start + delimiter.size
        if (partStart + 2 <= body.size && body[partStart] == '-'.code.toByte() && body[partStart + 1] == '-'.code.toByte()) break
        val next = indexOf(body, delimiter, partStart)
        if (next < 0) break
        // A part: CRLF, headers, CRLF CRLF, content, CRLF before the next delimiter.
        val part = body.copyOfRange(partStart + 2, next - 2)
        val headerEnd = indexOf(part, "\r\n\r\n".toByteArray(StandardCharsets.ISO_8859_1), 0)
        if (headerEnd >= 0) {
            val headers = String(part, 0, headerEnd, StandardCharsets.UTF_8)
            val name = Regex("(?<![a-z])name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
            if (name != null) fields[name] = part.copyOfRange(headerEnd + 4, part.size)
        }
        start = next
    }
    return fields
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}
