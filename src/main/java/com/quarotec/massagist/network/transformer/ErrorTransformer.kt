/*
 * Turns a stream of HttpResponse wrappers into their data payloads. Codes other than 200 become
 * ServerException, and every error passes through ExceptionHandle before it reaches subscribers.
 */
package com.quarotec.massagist.network.transformer

import com.quarotec.massagist.network.exception.ExceptionHandle
import com.quarotec.massagist.network.exception.ServerException
import com.quarotec.massagist.network.response.HttpResponse
import com.quarotec.massagist.utils.JsonUtil
import com.quarotec.massagist.utils.LogUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

/**
 * http错误处理
 */
class ErrorTransformer<T : Any> :
        ObservableTransformer<HttpResponse<T>, T> {
    override fun apply(upstream: Observable<HttpResponse<T>>): ObservableSource<T> =
            upstream.map { response ->
                when {
                    // Only code 200 yields data. Any other code throws, and the exception receives
                    // the data serialized to JSON, or an empty string when data is null.
                    response.code == 200 -> response.data!!
                    else -> throw ServerException(response.code, response.message, JsonUtil.objToJson(response.data ?: ""))
                }
            }.onErrorResumeNext {
                LogUtil.e("ErrorTransformer = $it")
                // Upstream failures and exceptions thrown in map are both replaced by the handled
                // exception, so the stream still ends in an error.
                Observable.error(ExceptionHandle.handleException(it))
            }
}
