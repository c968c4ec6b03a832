package com.quarotec.massagist.network.interceptor

import com.quarotec.massagist.app.NetworkConstant
import com.quarotec.massagist.utils.LogUtil
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor as OkHttpLoggingInterceptor

/**
 * 描述：网络请求日志拦截器
 *
 * Hands the work on to OkHttp's logging interceptor, writing each line to [LogUtil] prefixed with
 * [NetworkConstant.DEBUG_TAG].
 */
class HttpLoggingInterceptor private constructor(private val logging: OkHttpLoggingInterceptor) :
    Interceptor by logging {

    constructor() : this(OkHttpLoggingInterceptor { LogUtil.d("${NetworkConstant.DEBUG_TAG}: $it") })

    /**
     * 日志级别（OkHttp 的同名级别；只用到 BODY）
     */
    enum class Level { BODY }

    /**
     * 设置日志级别
     */
    fun level(level: Level): HttpLoggingInterceptor {
        logging.level = OkHttpLoggingInterceptor.Level.valueOf(level.name)
        return this
    }
}
