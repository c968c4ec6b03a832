/*
 * Runs a callback on the Android main thread after a delay in milliseconds, using a one-shot
 * RxJava timer. When an owner is passed, the subscription is bound to its ON_DESTROY event so the
 * callback does not fire after destruction.
 */
package com.quarotec.massagist.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.quarotec.massagist.app.Constant.Delay
import com.trello.rxlifecycle4.android.lifecycle.kotlin.bindUntilEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @param owner LifecycleOwner
 * @param delayTime 延时操作时间
 * @param delayCompleteListener 完成监听
 */
object TimeUtil {

    fun delay(
        owner: LifecycleOwner? = null,
        delayTime: Long = Delay.DEFAULT,
        delayCompleteListener: (() -> Unit)? = null
    ) {
        // The last observeOn sets the thread on which the callback runs.
        var observable: Observable<Long> = Observable.timer(
            delayTime,
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        if (owner != null) {
            observable = observable.bindUntilEvent(owner, Lifecycle.Event.ON_DESTROY)
        }

        // The subscription is not kept, so only the owner binding can end it early; a null
        // listener lets the timer run with no effect.
        observable.subscribe(
            Consumer {
                delayCompleteListener?.invoke()
            })
    }
}
