/*
 * Shows short or long toast messages from either a string or a string resource id. getToast first
 * tries the Toaster library, then an inflated custom layout inside a centred system Toast, and
 * finally a plain system Toast. Each step is reached only when the one before it throws. The
 * public showSystemToast overloads skip this chain and go straight to the platform Toast.
 */
package com.quarotec.massagist.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import com.quarotec.massagist.databinding.ViewToastBinding
import com.quarotec.massagist.extension.stringResToString
import com.hjq.toast.Toaster

object ToastUtil {

    /**
     * @param content 提示内容
     * @param duration 显示时长
     */
    fun showToast(
        content: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        // Exactly one of content and stringRes is non-null, so only one message is shown.
        getToast(content = content, stringRes = null, duration = duration)
    }

    /**
     * @param stringRes 提示内容资源id
     * @param duration 显示时长
     */
    fun showToast(
        @StringRes stringRes: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        getToast(content = null, stringRes = stringRes, duration = duration)
    }

    /**
     * @param content 提示内容
     * @param stringRes 提示内容资源id
     * @param duration 显示时长
     */
    private fun getToast(content: String?, stringRes: Int?, duration: Int) {
        try {
            getToaster(content = content, stringRes = stringRes, duration = duration)
        } catch (e: Exception) {
            // The failure is logged and the custom-layout toast is tried next.
            LogUtil.e("Toaster获取失败: $e")

            try {
                getSystemCustomToast(content = content, stringRes = stringRes, duration = duration)
            } catch (e: Exception) {
                LogUtil.e("系统自定义Toast获取失败：$e")

                // An exception from this last fallback is not caught and reaches the caller.
                getSystemToast(content = content, stringRes = stringRes, duration = duration)
            }
        }
    }

    /**
     * @param content 提示内容
     * @param stringRes 提示内容资源id
     * @param duration 显示时长
     */
    private fun getToaster(content: String?, stringRes: Int?, duration: Int) {
        // Any duration other than LENGTH_SHORT, custom values included, maps to the long variant;
        // e.g. LENGTH_LONG leads to showLong.
        if (duration == Toast.LENGTH_SHORT) {
            if (content != null) Toaster.showShort(content)
            if (stringRes != null) Toaster.showShort(stringRes)
        } else {
            if (content != null) Toaster.showLong(content)
            if (stringRes != null) Toaster.showLong(stringRes)
        }
    }

    /**
     * @param content 提示内容
     * @param stringRes 提示内容资源id
     * @param duration 显示时长
     */
    private fun getSystemCustomToast(content: String?, stringRes: Int?, duration: Int) {
        val binding: ViewToastBinding = ViewToastBinding.inflate(
            LayoutInflater.from(ContextUtil.getContext())
        )

        with(binding.tvContent) {
            // content takes precedence over stringRes; if both are null the text is set to null.
            text = content ?: stringRes?.stringResToString()
        }

        Toast(ContextUtil.getContext()).run {
            view = binding.root
            this.duration = duration
            // The custom toast is centred with zero x and y offsets, unlike the plain fallback.
            setGravity(Gravity.CENTER, 0, 0)
            show()
        }
    }

    /**
     * 调用系统的Toast
     * @param [content]
     */
    fun showSystemToast(content: String, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(ContextUtil.getContext(), content, duration).show()
    }

    /**
     * 调用系统的Toast
     * @param [stringRes]
     */
    fun showSystemToast(@StringRes stringRes: Int, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(ContextUtil.getContext(), stringRes.stringResToString(), duration).show()
    }

    /**
     * @param content 提示内容
     * @param stringRes 提示内容资源id
     * @param duration 显示时长
     */
    private fun getSystemToast(content: String?, stringRes: Int?, duration: Int) {
        // Both checks run independently, so a caller passing both values would get two toasts.
        if (content != null) showSystemToast(content, duration)
        if (stringRes != null) showSystemToast(stringRes, duration)
    }
}
