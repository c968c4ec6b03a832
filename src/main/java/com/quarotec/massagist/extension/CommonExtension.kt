/*
 * Gathers small helpers for resource lookups, unit conversions, null-safe view visibility and
 * click wiring, text cleanup, event posting and span styling. Resource helpers read from the
 * file-level resources and context taken from ContextUtil, and most extensions have a
 * plain-function twin that just forwards to it.
 */
package com.quarotec.massagist.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quarotec.massagist.enevt.EventBusUtil
import com.quarotec.massagist.enevt.MessageEvent
import com.quarotec.massagist.utils.ContextUtil

/**
 * 本文件内扩展函数共用的 Resources 与 Context
 */
private val resources: Resources = ContextUtil.getResources()
/**
 * Both values are read once, when this file's class is first loaded, so ContextUtil must be able
 * to supply them before any function here is called.
 */
private val context: Context = ContextUtil.getContext()

/**
 * 为多个 View 设置同一个点击监听，为 null 的 View 会被跳过
 */
fun setOnClickListener(view: Array<View?>, listener: View.OnClickListener) {
    for (v in view) {
        v?.setOnClickListener(listener)
    }
}

/**
 * 为多个 View 设置同一个点击监听（可变参数形式）
 */
@JvmName("setOnClickListenerVararg")
fun setOnClickListener(vararg view: View?, listener: View.OnClickListener) = setOnClickListener(arrayOf(*view), listener)

/**
 * 根据资源文件得到 string
 */
fun @receiver:StringRes Int.stringResToString(): String {
    return resources.getString(this)
}

/**
 * An Int extension and a top-level function taking an Int compile to the same static JVM
 * signature, so each twin needs its own JVM name to avoid a clash.
 */
@JvmName("stringResToStringOf")
fun stringResToString(@StringRes id: Int): String = id.stringResToString()

/**
 * 根据颜色资源 ID 得到色值 ID
 */
fun @receiver:ColorRes Int.colorResToColorId(): Int {
    return ContextCompat.getColor(context, this)
}

@JvmName("colorResToColorIdOf")
fun colorResToColorId(@ColorRes id: Int): Int = id.colorResToColorId()

/**
 * 根据尺寸资源 ID 得到对应的像素值
 */
fun Int.dimenResToInt(): Int {
    return resources.getDimensionPixelSize(this)
}

@JvmName("dimenResToIntOf")
fun dimenResToInt(id: Int): Int = id.dimenResToInt()

/**
 * 根据尺寸资源 ID 得到对应的像素值
 */
fun Int.dimenResToFloat(): Float {
    return resources.getDimension(this)
}

/**
 * 根据尺寸资源 ID 得到对应的像素值
 * 得到的是字体（sp）大小
 */
fun Int.spToTextSize(): Float {
    // Turns the resource's pixel size back into sp. From API 34 deriveDimension also handles
    // nonlinear font scaling; older versions divide linearly, e.g. a 16sp dimen at scaledDensity 3
    // gives 48px and 48 / 3 = 16.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        TypedValue.deriveDimension(
            TypedValue.COMPLEX_UNIT_SP,
            dimenResToFloat(),
            resources.displayMetrics
        )
    } else {
        dimenResToFloat() / resources.displayMetrics.scaledDensity
    }
}

/**
 * 根据尺寸资源 ID 得到对应的像素值
 * 得到的是字体（sp）大小
 */
fun Int.spToTextSizeInt(): Int {
    return spToTextSize().toInt()
}

/**
 * 根据尺寸资源 ID 得到对应的像素值
 * 得到的是设备独立像素（dp）大小
 */
fun Int.dpToScaleSize(): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        TypedValue.deriveDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dimenResToFloat(),
            resources.displayMetrics
        )
    } else {
        // This branch divides the already rounded pixel size, e.g. 24dp at density 2.75 gives 66px
        // and 66 / 2.75 = 24; the result is truncated toward zero by toInt.
        dimenResToInt() / resources.displayMetrics.density
    }.toInt()
}

/**
 * 当字符串为 null 或空白时返回空字符串而不是 null
 */
fun String?.formatNullString(): String {
    // Whitespace-only text such as "  " also becomes "", while other text is returned untrimmed.
    return if (this.isNullOrBlank()) "" else this
}

@JvmName("formatNullStringOf")
fun formatNullString(text: String?): String = text.formatNullString()

fun TextView.getTextString(): String {
    return text.toString().trim()
}

@JvmName("getTextStringOf")
fun getTextString(textView: TextView): String = textView.getTextString()

/**
 * Returns the key of the first entry, in the map's iteration order, whose value matches, so
 * duplicate values yield only that key; no match gives "".
 */
fun Map<String, String>.getKey(value: String): String {
    for (entry in entries) {
        if (value == entry.value) {
            return entry.key
        }
    }
    return ""
}

/**
 * 展示View
 */
fun View?.visible() {
    this?.visibility = View.VISIBLE
}

@JvmName("visibleOf")
fun visible(vararg view: View?) = view.forEach { it.visible() }

/**
 * 隐藏View
 */
fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * 不显示View
 */
fun View?.gone() {
    this?.visibility = View.GONE
}

@JvmName("goneOf")
fun gone(vararg view: View?) = view.forEach { it.gone() }

/**
 * Event 发送事件
 */
fun MessageEvent.sendMessageEvent() {
    EventBusUtil.sendEvent(this)
}

@JvmName("sendMessageEventOf")
fun sendMessageEvent(event: MessageEvent) = event.sendMessageEvent()

/**
 * 为 TextView 中的文字如果包含对应的 text 文本则添加颜色
 */
fun CharSequence.richTextColor(text: String, color: Int): CharSequence {
    // Only the first occurrence is colored, and color must be a color resource ID since it is
    // resolved through colorResToColorId. Without a match the receiver itself is returned with no
    // copy.
    var builder = this
    if (contains(text)) {
        val startIndex = indexOf(text)
        val endIndex = startIndex + text.length
        builder = SpannableStringBuilder(this).apply {
            setSpan(
                ForegroundColorSpan(color.colorResToColorId()),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return builder
}

/**
 * Sets only the first character to textSize in dp (the true flag) and leaves the rest of the text
 * unchanged.
 */
fun CharSequence.richOneTextSize(textSize: Int): CharSequence {
    return SpannableStringBuilder(this).apply {
        setSpan(
            AbsoluteSizeSpan(textSize, true),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * 为 TextView 中的文字如果包含对应的 text 文本则文字加粗
 */
fun CharSequence.richTextBold(text: String): CharSequence {
    // Like richTextColor, only the first occurrence is bolded and an unmatched receiver is
    // returned as is.
    var builder = this
    if (contains(text)) {
        val startIndex = indexOf(text)
        val endIndex = startIndex + text.length
        builder = SpannableStringBuilder(this).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return builder
}
