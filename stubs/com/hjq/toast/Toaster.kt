// Stand-in for Toaster (com.hjq.toast, JitPack): hands every message on to android.widget.Toast.
package com.hjq.toast

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows plain system toasts with the application context given to [init]. Calls from other
 * threads are posted to the main thread. Showing before [init] throws IllegalStateException.
 */
object Toaster {

    private var application: Application? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun init(application: Application) {
        this.application = application
    }

    fun showShort(text: CharSequence?) {
        show(text, Toast.LENGTH_SHORT)
    }

    fun showShort(@StringRes id: Int) {
        show(requireApplication().getText(id), Toast.LENGTH_SHORT)
    }

    fun showLong(text: CharSequence?) {
        show(text, Toast.LENGTH_LONG)
    }

    fun showLong(@StringRes id: Int) {
        show(requireApplication().getText(id), Toast.LENGTH_LONG)
    }

    private fun show(text: CharSequence?, duration: Int) {
        val context = requireApplication()
        if (text.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show()
        } else {
            mainHandler.post { Toast.makeText(context, text, duration).show() }
        }
    }

    private fun requireApplication(): Application =
        application ?: throw IllegalStateException("Toaster.init(application) has not been called")
}
