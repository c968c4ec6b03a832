/*
 * Wraps RxJava subscription with shared error handling and UI state changes for network calls.
 * Each extension subscribes with a success consumer and an error consumer. The error consumer
 * reads code and msg from a ResponseThrowable and first asks NetworkUtil whether the device is
 * connected. Offline failures are reported as ErrorCode.NO_NETWORK with the no_network string.
 * Online, UNAUTHORIZED and UNAUTHORIZED_RELOGIN trigger LoginUtil.logout, and any other code goes
 * to onError or a toast. The variants differ only in the loading UI they show before subscribing,
 * what they restore on each outcome, and whether callbacks are wrapped in TimeUtil.delay.
 */
package com.quarotec.massagist.network.subscribe

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarotec.massagist.R
import com.quarotec.massagist.app.Constant.Delay
import com.quarotec.massagist.app.NetworkConstant.ErrorCode
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.exception.ResponseThrowable
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.LoginUtil
import com.quarotec.massagist.utils.NetworkUtil
import com.quarotec.massagist.utils.SwipeRefreshLayoutUtil
import com.quarotec.massagist.utils.TimeUtil
import com.quarotec.massagist.widget.MultipleStatusLayout
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Baseline variant with no delay and no view changes; onSuccess runs directly in the success
 * consumer. The returned Disposable comes straight from subscribe, so disposing it is up to the
 * caller. RxJava 3 does not emit nulls, so data reaches onSuccess non-null even though the
 * parameter is T?.
 */
inline fun <T : Any> Observable<T>.subscribeDefault(
    activity: Activity?,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    return subscribe(Consumer<T> { data ->
        onSuccess(data)
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        // The cast above assumes every upstream error was already converted to ResponseThrowable.
        // Any other Throwable type makes the cast throw inside this error consumer. code and msg
        // are read once here and drive the branch below.
        val code = throwable.code
        val msg = throwable.msg

        // Connectivity is checked before the server code, so offline takes precedence. For
        // example, a 401 that arrives while NetworkUtil reports no connection takes the NO_NETWORK
        // branch and does not log out.
        if (NetworkUtil.isNetworkConnect(activity)) {
            // A 401 or 402 logs the user out and never reaches onError or a toast.
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                LoginUtil.logout(activity)
            } else {
                // Without onError the server message is shown as a toast, so a null msg reaches
                // showToast as it is.
                if (onError != null) {
                    // Online server errors reach onError with the server's own code and msg,
                    // unchanged.
                    onError.invoke(throwable.code, throwable.msg)
                } else {
                    msg.showToast()
                }
            }
        } else {
            if (onError != null) {
                // Offline, onError gets ErrorCode.NO_NETWORK and the localized no_network text
                // instead of the server values. Callers can therefore tell a missing connection
                // apart from a server error by its code.
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Same branching as subscribeDefault, except that onSuccess and the online server-error path run
 * inside TimeUtil.delay with delayTime. The logout branch and the offline branch run immediately.
 */
inline fun <T : Any> Observable<T>.subscribeDefaultDelay(
    activity: Activity?,
    delayTime: Long = Delay.DEFAULT_NETWORK,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                LoginUtil.logout(activity)
            } else {
                // Only this online, non-unauthorized branch is delayed. onError or the toast fires
                // after the same delayTime that success uses.
                TimeUtil.delay(delayTime = delayTime) {
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * The dialog is created and shown as soon as this function is called, before subscribing. Every
 * later use of loadingDialog is a safe call, so a null dialog just skips the show and dismiss
 * steps. colorResId is passed through to DialogUtil.loadingDialog.
 */
inline fun <T : Any> Observable<T>.subscribeLoading(
    activity: Activity?,
    delayTime: Long = Delay.DEFAULT_NETWORK,
    colorResId: Int = R.color.main_color,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    val loadingDialog = DialogUtil.loadingDialog(activity, colorResId = colorResId)
    loadingDialog?.show()

    // On success the dismiss happens inside the delayed block together with onSuccess, so the
    // dialog stays visible for the whole delay.
    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            loadingDialog?.dismiss()
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        loadingDialog?.dismiss()

        // The dismiss just before the cast runs first on every failure. Logout and offline
        // therefore close the dialog at once, while the online server-error path still reaches its
        // delayed block.
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                LoginUtil.logout(activity)
            } else {
                TimeUtil.delay(delayTime = delayTime) {
                    loadingDialog?.dismiss()
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Drives a MultipleStatusLayout from its loading view to exactly one final view per outcome.
 * Success shows content, a server error shows the load-error view, offline shows the no-network
 * view, and logout shows content. Success and server-error transitions wait for delayTime.
 */
inline fun <T : Any> Observable<T>.subscribeMultipleStatusLayoutIntactly(
    activity: Activity?,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = Delay.DEFAULT_NETWORK,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    // The loading view is shown synchronously before subscribing, so it covers the whole request.
    multipleStatusLayout.showLoadingView()

    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            multipleStatusLayout.showContentView()
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                // Content is restored before logging out so the layout is not left stuck on the
                // loading view.
                multipleStatusLayout.showContentView()
                LoginUtil.logout(activity)
            } else {
                TimeUtil.delay(delayTime = delayTime) {
                    // The error view and the error callback change together after the delay.
                    multipleStatusLayout.showLoadErrorView()
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            // The no-network view is shown without delay, unlike the server-error path.
            multipleStatusLayout.showNoNetworkView()
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Combines the pull-to-refresh indicator with the status layout. On every outcome the indicator is
 * hidden in the same step that picks the status view: content on success or logout, the load-error
 * view on a server error, and the no-network view offline.
 */
inline fun <T : Any> Observable<T>.subscribeComplexLayout(
    activity: Activity?,
    swipeRefreshLayout: SwipeRefreshLayout,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = Delay.DEFAULT_NETWORK,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    // The refresh indicator is turned on from code before subscribing, so this variant suits loads
    // that no swipe gesture started.
    SwipeRefreshLayoutUtil.showSwipeRefreshLayout(swipeRefreshLayout)

    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            multipleStatusLayout.showContentView()

            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            // The logout path clears both indicators immediately, skipping the delay that the
            // other online outcomes use.
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                multipleStatusLayout.showContentView()
                LoginUtil.logout(activity)
            } else {
                TimeUtil.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                    multipleStatusLayout.showLoadErrorView()
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            // The offline path hides the indicator and switches to the no-network view
            // immediately.
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            multipleStatusLayout.showNoNetworkView()
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * For a first load where the page should stay visible after a failure. Every outcome returns to
 * the content view, and errors are reported only through onError or a toast.
 */
inline fun <T : Any> Observable<T>.subscribeMultipleStatusLayoutFirst(
    activity: Activity?,
    multipleStatusLayout: MultipleStatusLayout,
    delayTime: Long = Delay.FIRST_NETWORK,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    // Starts on the loading view like subscribeMultipleStatusLayoutIntactly, but defaults
    // delayTime to Delay.FIRST_NETWORK and never uses the error or no-network views.
    multipleStatusLayout.showLoadingView()

    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            multipleStatusLayout.showContentView()
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                multipleStatusLayout.showContentView()
                LoginUtil.logout(activity)
            } else {
                // Server errors still wait for delayTime, so a failed first load keeps the loading
                // view up for the same span a successful one would.
                TimeUtil.delay(delayTime = delayTime) {
                    multipleStatusLayout.showContentView()
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            multipleStatusLayout.showContentView()
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Refresh-indicator counterpart of subscribeMultipleStatusLayoutFirst. The indicator is shown from
 * code before subscribing and hidden on every outcome. There is no status layout, so a failure
 * leaves whatever content was already on screen.
 */
inline fun <T : Any> Observable<T>.subscribeSwipeRefreshLayoutFirst(
    activity: Activity?,
    swipeRefreshLayout: SwipeRefreshLayout,
    delayTime: Long = Delay.FIRST_NETWORK,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    SwipeRefreshLayoutUtil.showSwipeRefreshLayout(swipeRefreshLayout)

    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                LoginUtil.logout(activity)
            } else {
                TimeUtil.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Unlike subscribeSwipeRefreshLayoutFirst, this never shows the indicator; it only hides it on
 * each outcome. Its default delayTime is the literal 350L instead of a Delay constant.
 */
inline fun <T : Any> Observable<T>.subscribeSwipeRefreshLayoutRefresh(
    activity: Activity?,
    swipeRefreshLayout: SwipeRefreshLayout,
    delayTime: Long = 350L,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    return subscribe(Consumer<T> { data ->
        TimeUtil.delay(delayTime = delayTime) {
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            onSuccess(data)
        }
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                LoginUtil.logout(activity)
            } else {
                TimeUtil.delay(delayTime = delayTime) {
                    SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
                    if (onError != null) {
                        onError.invoke(throwable.code, throwable.msg)
                    } else {
                        msg.showToast()
                    }
                }
            }
        } else {
            SwipeRefreshLayoutUtil.hideSwipeRefreshLayout(swipeRefreshLayout)
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}

/**
 * Feeds the adapter's trailing load-more state instead of full-screen views. No callback here is
 * delayed, and helper may be null, in which case only the callbacks and toasts run.
 */
inline fun <T : Any> Observable<T>.subscribeLoadMore(
    activity: Activity?,
    helper: QuickAdapterHelper?,
    noinline onSuccess: ((data: T?) -> Unit),
    noinline onError: ((code: Int?, msg: String?) -> Unit)? = null
): Disposable {
    return subscribe(Consumer<T> { data ->
        helper?.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = false)
        // The success path sets NotLoading with endOfPaginationReached false before onSuccess.
        // This function never passes true, so marking the end of the list is left to onSuccess,
        // which runs afterwards and can overwrite the state.
        onSuccess(data)
    }, Consumer<Throwable> { throwable ->
        throwable as ResponseThrowable

        val code = throwable.code
        val msg = throwable.msg

        if (NetworkUtil.isNetworkConnect(activity)) {
            if (code == ErrorCode.UNAUTHORIZED || code == ErrorCode.UNAUTHORIZED_RELOGIN) {
                // Logout resets the footer to NotLoading rather than Error, so it does not show a
                // failure state while the user is being logged out.
                helper?.trailingLoadState = LoadState.NotLoading(endOfPaginationReached = false)
                LoginUtil.logout(activity)
            } else {
                // The Error state carries the original throwable, while the toast or onError shows
                // the server message.
                helper?.trailingLoadState = LoadState.Error(throwable)
                if (onError != null) {
                    onError.invoke(throwable.code, throwable.msg)
                } else {
                    msg.showToast()
                }
            }
        } else {
            // Offline also sets Error with the original ResponseThrowable. onError, however,
            // receives ErrorCode.NO_NETWORK, so the footer state and the callback hold different
            // codes.
            helper?.trailingLoadState = LoadState.Error(throwable)
            if (onError != null) {
                onError.invoke(ErrorCode.NO_NETWORK, R.string.no_network.stringResToString())
            } else {
                R.string.no_network.showToast()
            }
        }
    })
}
