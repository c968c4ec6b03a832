package com.quarotec.massagist.network.interceptor

import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.utils.LogUtil
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

/**
 * 描述：网络请求日志拦截器
 *
 * Writes each request and its response to [LogUtil], every line prefixed with
 * [NetworkConstant.DEBUG_TAG]. The response body is read from a copy of the buffered source, so the
 * converters downstream still receive the whole body. Bodies that are not text (images, files) are
 * never buffered or printed.
 */
class HttpLoggingInterceptor : Interceptor {

    /**
     * 日志级别
     */
    enum class Level {
        /** 不打印 */
        NONE,

        /** 请求行与响应行 */
        BASIC,

        /** 请求行、响应行与头部 */
        HEADERS,

        /** 请求行、响应行、头部与文本内容 */
        BODY
    }

    @Volatile
    private var level = Level.NONE

    /**
     * 设置日志级别
     */
    fun level(level: Level): HttpLoggingInterceptor {
        this.level = level
        return this
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val currentLevel = level
        val request = chain.request()
        if (currentLevel == Level.NONE) {
            return chain.proceed(request)
        }
        val logHeaders = currentLevel == Level.HEADERS || currentLevel == Level.BODY
        val logBody = currentLevel == Level.BODY

        val requestBody = request.body
        log("--> ${request.method} ${request.url}" + (requestBody?.let { " (${it.contentLength()}-byte body)" } ?: ""))
        if (logHeaders) {
            requestBody?.contentType()?.let { log("Content-Type: $it") }
            logHeaders(request.headers)
            if (logBody && requestBody != null && !requestBody.isDuplex() && !requestBody.isOneShot() &&
                isText(requestBody.contentType())
            ) {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                log(buffer.readString(charsetOf(requestBody.contentType())))
            }
            log("--> END ${request.method}")
        }

        val startNs = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        val responseBody = response.body
        log("<-- ${response.code} ${response.message} ${response.request.url} (${tookMs}ms)")
        if (logHeaders) {
            logHeaders(response.headers)
            if (logBody && responseBody != null && isText(responseBody.contentType())) {
                val source = responseBody.source()
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer.clone()
                if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
                    buffer = Buffer().apply { GzipSource(buffer).use { writeAll(it) } }
                }
                log(buffer.readString(charsetOf(responseBody.contentType())))
            }
            log("<-- END HTTP")
        }
        return response
    }

    private fun logHeaders(headers: Headers) {
        for (index in 0 until headers.size) {
            log("${headers.name(index)}: ${headers.value(index)}")
        }
    }

    /**
     * 是否为文本内容 (text 类型, json, xml, html, 表单)
     */
    private fun isText(mediaType: MediaType?): Boolean {
        if (mediaType == null) return false
        if (mediaType.type == "text") return true
        val subtype = mediaType.subtype.lowercase()
        return subtype.contains("json") || subtype.contains("xml") || subtype.contains("html") ||
                subtype.contains("x-www-form-urlencoded") || subtype.contains("plain")
    }

    private fun charsetOf(mediaType: MediaType?): Charset = mediaType?.charset(Charsets.UTF_8) ?: Charsets.UTF_8

    private fun log(message: String) {
        LogUtil.d("${NetworkConstant.DEBUG_TAG}: $message")
    }
}
