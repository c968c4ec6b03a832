/*
 * Builds Retrofit ApiService proxies over an OkHttp client that can stamp the cached token on
 * requests, log full bodies and keep a disk cache. getService flows into getRetrofit and then
 * getOkHttpClient, and it builds a fresh client on every call. With token handling on, the
 * interceptor reads token data from CacheUtil for each request. On an unauthorized reply the
 * authenticator calls refreshToken synchronously. That method posts the encrypted refresh token
 * through a separate bare client, writes the new token data back to CacheUtil and lets the request
 * be retried with it.
 */
package com.quarotec.massagist.network

import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.app.NetworkConstant.ErrorCode
import com.quarotec.massagist.bean.RefreshTokenBean
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.network.api.ApiService
import com.quarotec.massagist.network.factory.ExGsonConverterFactory
import com.quarotec.massagist.network.interceptor.HttpLoggingInterceptor
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.ContextUtil
import com.quarotec.massagist.utils.JsonUtil
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Authenticator
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

object HttpManager {

    /**
     * Pass addToken = false to get a service with neither the token header nor refresh handling.
     */
    fun getService(
        addToken: Boolean = true, baseUrl: String = NetworkConstant.BASE_URL, printLog: Boolean = true
    ): ApiService = getRetrofit(
        addToken, baseUrl, printLog
    ).create(ApiService::class.java)

    private fun getRetrofit(addToken: Boolean, baseUrl: String, addLogInterceptor: Boolean = true): Retrofit =
        Retrofit.Builder().baseUrl(
            baseUrl
        ).client(
            getOkHttpClient(
                addToken, addLogInterceptor
            )
        ).addCallAdapterFactory(
            RxJava3CallAdapterFactory.create()
        ).addConverterFactory(
            ExGsonConverterFactory.create()
        ).build()

    /**
     * The disk cache holds 60 * 1024 * 1024 = 62,914,560 bytes in a cache folder under the app
     * cache directory; connect, read and write timeouts are 60 seconds each.
     */
    private fun getOkHttpClient(addToken: Boolean, addLogInterceptor: Boolean = true): OkHttpClient =
        OkHttpClient.Builder().apply {
            if (addToken) {
                addInterceptor(addTokenInterceptor())
                authenticator(tokenAuthenticator())
            }
            // This is added after the token interceptor, so logged requests already show the token
            // header.
            if (addLogInterceptor) {
                addInterceptor(HttpLoggingInterceptor().apply { level(HttpLoggingInterceptor.Level.BODY) })
            }
        }.cache(
            Cache(
                File(
                    ContextUtil.getContext().cacheDir, "cache"
                ), 60 * 1024 * 1024L
            )
        ).connectTimeout(
            60, TimeUnit.SECONDS
        ).readTimeout(
            60, TimeUnit.SECONDS
        ).writeTimeout(60, TimeUnit.SECONDS).build()

    private fun addTokenInterceptor(): Interceptor =
        Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder().addHeader(
                    "token", CacheUtil.getTokenData()?.token ?: ""
                ).build()
            )
        }

    /**
     * Only a status equal to ErrorCode.UNAUTHORIZED triggers a refresh. Returning null, including
     * when the refresh yields no token, hands the failed response back to the caller. A non-null
     * request is retried, with header() replacing the token the interceptor set rather than adding
     * a second one.
     */
    private fun tokenAuthenticator(): Authenticator =
        Authenticator { _, response ->
            if (response.code == ErrorCode.UNAUTHORIZED) refreshToken(CacheUtil.getTokenData()?.refresh_token.formatNullString())?.let {
                response.request.newBuilder().header(
                    "token", it
                ).build()
            } else null
        }

    private fun refreshToken(refreshToken: String): String? {
        var newToken: String? = null
        val params = mutableMapOf<String, String>()
        params["refresh_token"] = refreshToken
        val jsonParams = JsonUtil.objToJson(params.encrypt())
        val body = jsonParams.toRequestBody(
            "application/json; charset=UTF-8".toMediaTypeOrNull()
        )
        // This client is built without the token interceptor or authenticator, so an unauthorized
        // reply to the refresh call cannot recurse into tokenAuthenticator.
        val client = OkHttpClient.Builder().readTimeout(
            60, TimeUnit.SECONDS
        ).addInterceptor(
            HttpLoggingInterceptor().apply { level(HttpLoggingInterceptor.Level.BODY) },
        ).build()
        val request = Request.Builder().url(NetworkConstant.BASE_URL + NetworkConstant.RequestUrl.REFRESH_TOKEN).post(body).build()
        val response = try {
            // This is a blocking call on the thread running the authenticator; a network exception
            // returns null, so no retry happens.
            client.newCall(request).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            return newToken
        }
        try {
            // A status equal to ErrorCode.UNAUTHORIZED_RELOGIN keeps the cached token and returns
            // null.
            if (response.code != ErrorCode.UNAUTHORIZED_RELOGIN) {
                val responseData = response.body?.string()
                val refreshTokenBean = JsonUtil.jsonToObj(responseData.formatNullString(), RefreshTokenBean::class.java)
                CacheUtil.setTokenData(refreshTokenBean.data)
                newToken = refreshTokenBean.data.token
            }
        } catch (e: Exception) {
            // Parse or storage failures are only printed, which leaves newToken null.
            e.printStackTrace()
        } finally {
            // The response is closed on every path so its connection is released.
            response.close()
        }
        return newToken
    }
}
