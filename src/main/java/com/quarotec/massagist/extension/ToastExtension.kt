/*
 * Lets a String or a string resource ID show itself as a toast with a chosen duration, defaulting
 * to short, by forwarding to ToastUtil; the showSystemToast forms use ToastUtil's separate system
 * toast path.
 */
package com.quarotec.massagist.extension

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.annotation.StringRes
import com.quarotec.massagist.utils.ToastUtil

/**
 * 显示 Toast
 */
fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    ToastUtil.showToast(this, duration)
}

@JvmName("showToastOf")
fun showToast(text: String, duration: Int = Toast.LENGTH_SHORT) = text.showToast(duration)

/**
 * 显示 Toast
 */
fun Int.showToast(duration: Int = Toast.LENGTH_SHORT) {
    ToastUtil.showToast(this, duration)
}

/**
 * Shares its JVM name with the String twin, which works because the parameter types differ.
 */
@JvmName("showToastOf")
fun showToast(@StringRes id: Int, duration: Int = Toast.LENGTH_SHORT) = id.showToast(duration)

/**
 * 显示 Toast
 */
@SuppressLint("ShowToast")
fun String.showSystemToast(duration: Int = Toast.LENGTH_SHORT) {
    ToastUtil.showSystemToast(this, duration)
}

/**
 * 显示 Toast
 */
@SuppressLint("ShowToast")
fun Int.showSystemToast(duration: Int = Toast.LENGTH_SHORT) {
    ToastUtil.showSystemToast(this, duration)
}
