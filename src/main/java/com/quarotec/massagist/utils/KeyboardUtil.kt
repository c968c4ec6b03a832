package com.quarotec.massagist.utils

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * 软键盘工具
 */
object KeyboardUtil {

    /**
     * 关闭软键盘
     *
     * Hides the soft keyboard of the given screen. The window token is taken from the focused view,
     * or from the decor view when nothing has focus. A null or finishing activity is ignored.
     *
     * @param activity 当前界面
     */
    fun closeKeyBoard(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
