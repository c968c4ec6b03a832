// Stand-in for RxLifecycle's Kotlin extension bindUntilEvent (rxlifecycle-android-lifecycle-kotlin,
// not served): hands on to the served rxlifecycle-android-lifecycle, so the stream ends when the
// owner reaches the given event.
package com.trello.rxlifecycle4.android.lifecycle.kotlin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.trello.lifecycle4.android.lifecycle.AndroidLifecycle
import io.reactivex.rxjava3.core.Observable

fun <T : Any> Observable<T>.bindUntilEvent(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    this.compose(AndroidLifecycle.createLifecycleProvider(owner).bindUntilEvent<T>(event))
