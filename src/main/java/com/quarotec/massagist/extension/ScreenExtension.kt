package com.quarotec.massagist.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import com.quarotec.massagist.utils.ContextUtil

/**
 * 本文件内函数共用的 Resources 与 Context
 */
private val resources: Resources = ContextUtil.getResources()
private val context: Context = ContextUtil.getContext()

/**
 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
 */
fun dp2px(dp: Float): Int {
    val scale: Float = resources.displayMetrics.density
    // Adding 0.5 rounds non-negative values to the nearest pixel. For example, 10dp at density
    // 2.75 is 27.5 + 0.5, which gives 28.
    return (dp * scale + 0.5f).toInt()
}

/**
 * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
 */
fun px2dp(px: Float): Int {
    val scale: Float = resources.displayMetrics.density
    // For example, 100px at density 3.0 is 33.3 + 0.5, which gives 33.
    return (px / scale + 0.5f).toInt()
}

/**
 * 获得屏幕宽度（像素）。
 */
fun getScreenWidth(): Int {
    return resources.displayMetrics.widthPixels
}

/**
 * 获得屏幕高度（像素）。
 */
fun getScreenHeight(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * 获得真实屏幕宽度（像素）。
 */
fun getRealScreenWidth(): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    // On R and later this uses the largest bounds a window can take, the display's. Below R it uses
    // the display's real size.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        wm.maximumWindowMetrics.bounds.width()
    } else {
        Point().also {
            wm.defaultDisplay.getRealSize(it)
        }.x
    }
}

/**
 * 获得真实屏幕高度（像素）。
 */
fun getRealScreenHeight(): Int {
    val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        wm.maximumWindowMetrics.bounds.height()
    } else {
        Point().also {
            wm.defaultDisplay.getRealSize(it)
        }.y
    }
}
