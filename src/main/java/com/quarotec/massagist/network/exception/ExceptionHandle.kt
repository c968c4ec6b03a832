package com.quarotec.massagist.network.exception

import android.net.ParseException
import com.quarotec.massagist.R
import com.quarotec.massagist.extension.stringResToString
import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 页面描述：
 *
 * 异常转换处理
 */
object ExceptionHandle {
    fun handleException(e: Throwable): ResponseThrowable {
        return when (e) {
            is HttpException -> {
                when (e.code()) {
                    401 -> {
                        ResponseThrowable(
                            e,
                            401,
                            stringResToString(R.string.token_overdue), null
                        )
                    }

                    402 -> {
                        ResponseThrowable(
                            e,
                            402,
                            stringResToString(R.string.token_overdue), null
                        )
                    }

                    504 -> {
                        ResponseThrowable(
                            e,
                            6004,
                            stringResToString(R.string.no_network), null
                        )
                    }

                    else -> {
                        ResponseThrowable(
                            e,
                            6000,
                            stringResToString(R.string.system_busy), null
                        )
                    }
                }
            }
            is ServerException -> {
                ResponseThrowable(e, e.code, e.msg, e.errorData)
            }
            is JsonParseException
                -> {
                ResponseThrowable(
                    e,
                    6001,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is JSONException
                -> {
                ResponseThrowable(
                    e,
                    6001,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is ParseException
                -> {
                ResponseThrowable(
                    e,
                    6001,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is ConnectException
                -> {
                ResponseThrowable(
                    e,
                    6000,
                    stringResToString(R.string.system_busy), null
                )
            }
            is UnknownHostException
                -> {
                ResponseThrowable(
                    e,
                    6000,
                    stringResToString(R.string.system_busy), null
                )
            }
            is SSLHandshakeException
                -> {
                ResponseThrowable(
                    e,
                    6002,
                    stringResToString(R.string.ssl_exception), null
                )
            }
            is SocketTimeoutException
                -> {
                ResponseThrowable(
                    e,
                    6003,
                    stringResToString(R.string.connection_timeout), null
                )
            }
            else -> {
                ResponseThrowable(
                    e,
                    6005,
                    stringResToString(R.string.unknown_exception), null
                )
            }
        }
    }
}
