/*
 * Applies the usual threading to an HTTP response stream. Subscription runs on the io scheduler,
 * ErrorTransformer unwraps the response, and items are delivered on the Android main thread.
 */
package com.quarotec.massagist.network.transformer

import com.quarotec.massagist.network.response.HttpResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * 添加线程管理并订阅
 */
class DefaultTransformer<T : Any> :
        ObservableTransformer<HttpResponse<T>, T> {
    /**
     * ErrorTransformer's map and error handling run on a new thread between the two observeOn
     * calls. Only the last observeOn decides where subscribers receive items.
     */
    override fun apply(upstream: Observable<HttpResponse<T>>): ObservableSource<T> =
            upstream.subscribeOn(Schedulers.io())
                    .observeOn(
                            Schedulers.newThread()
                    )
                    .compose(ErrorTransformer())
                    .observeOn(AndroidSchedulers.mainThread())

}
