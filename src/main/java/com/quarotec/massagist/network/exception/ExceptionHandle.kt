/*
 * Turns any Throwable from a network call into a ResponseThrowable with an app error code, a
 * user-facing message from string resources and optional error data. The case is chosen by
 * exception type, and an HttpException is further split by its HTTP status code. Only the
 * ServerException case keeps the server's own code, message and errorData; every other case sets
 * errorData to null.
 */
package com.quarotec.massagist.network.exception

import android.net.ParseException
import com.quarotec.massagist.R
import com.quarotec.massagist.app.NetworkConstant.ErrorCode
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
    /**
     * The original throwable is always kept as the cause, so callers can still inspect it while
     * showing msg to the user.
     */
    fun handleException(e: Throwable): ResponseThrowable {
        return when (e) {
            is HttpException -> {
                // Any status not matched by the listed ErrorCode constants falls to the
                // SYSTEM_BUSY case.
                when (e.code()) {
                    ErrorCode.UNAUTHORIZED -> {
                        ResponseThrowable(
                            e,
                            ErrorCode.UNAUTHORIZED,
                            stringResToString(R.string.token_overdue), null
                        )
                    }

                    // Uses the same message as UNAUTHORIZED, but the separate code lets callers
                    // tell the two apart.
                    ErrorCode.UNAUTHORIZED_RELOGIN -> {
                        ResponseThrowable(
                            e,
                            ErrorCode.UNAUTHORIZED_RELOGIN,
                            stringResToString(R.string.token_overdue), null
                        )
                    }

                    // A gateway timeout is shown to the user as a missing network, under the
                    // NO_NETWORK code rather than the HTTP status.
                    ErrorCode.GATEWAY_TIMEOUT -> {
                        ResponseThrowable(
                            e,
                            ErrorCode.NO_NETWORK,
                            stringResToString(R.string.no_network), null
                        )
                    }

                    else -> {
                        ResponseThrowable(
                            e,
                            ErrorCode.SYSTEM_BUSY,
                            stringResToString(R.string.system_busy), null
                        )
                    }
                }
            }
            is ServerException -> {
                // Server-reported errors pass through unchanged, including errorData.
                ResponseThrowable(e, e.code, e.msg, e.errorData)
            }
            is JsonParseException
                -> {
                // Gson's JsonSyntaxException extends JsonParseException, so malformed JSON from
                // the converter lands here.
                ResponseThrowable(
                    e,
                    ErrorCode.PARSING_EXCEPTION,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is JSONException
                -> {
                ResponseThrowable(
                    e,
                    ErrorCode.PARSING_EXCEPTION,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is ParseException
                -> {
                ResponseThrowable(
                    e,
                    ErrorCode.PARSING_EXCEPTION,
                    stringResToString(R.string.parsing_exception), null
                )
            }
            is ConnectException
                -> {
                // Refused connections and unresolved hosts are both shown as system busy, not as a
                // network problem.
                ResponseThrowable(
                    e,
                    ErrorCode.SYSTEM_BUSY,
                    stringResToString(R.string.system_busy), null
                )
            }
            is UnknownHostException
                -> {
                ResponseThrowable(
                    e,
                    ErrorCode.SYSTEM_BUSY,
                    stringResToString(R.string.system_busy), null
                )
            }
            is SSLHandshakeException
                -> {
                ResponseThrowable(
                    e,
                    ErrorCode.SSL_EXCEPTION,
                    stringResToString(R.string.ssl_exception), null
                )
            }
            is SocketTimeoutException
                -> {
                ResponseThrowable(
                    e,
                    ErrorCode.CONNECTION_TIMEOUT,
                    stringResToString(R.string.connection_timeout), null
                )
            }
            else -> {
                // Anything not matched above becomes UNKNOWN_EXCEPTION.
                ResponseThrowable(
                    e,
                    ErrorCode.UNKNOWN_EXCEPTION,
                    stringResToString(R.string.unknown_exception), null
                )
            }
        }
    }
}
