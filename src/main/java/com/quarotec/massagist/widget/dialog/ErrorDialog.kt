/*
 * Error notice with one confirm button, set up through setters for the main text, an optional
 * second text, the button label and a callback. On confirm it closes and runs the callback. When
 * executeDefaultConfirmOperation is true, it then finishes the owning activity with a
 * left-to-right close animation.
 */
package com.quarotec.massagist.widget.dialog

import android.app.Activity
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogErrorBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.visible

class ErrorDialog(
    private val activity: Activity,
    /**
     * 是否执行默认的点击逻辑（关闭当前页面 加载动画），
     * 若为 true，在点击确定退出当前 Activity
     * 若为 false，需要另外在 dialog 的 onConfirmClickListener 方法里处理相应的逻辑
     **/
    private val executeDefaultConfirmOperation: Boolean
) : AppCompatDialog(activity, R.style.DialogNormalStyle), View.OnClickListener {

    /**
     * Runs on confirm whether or not the default operation is enabled, and before the activity is
     * finished.
     */
    private var confirmClickListener: (() -> Unit)? = null
    private val binding by lazy { DialogErrorBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        binding.btnConfirm.setOnClickListener(this)
    }

    fun setTipsContentText(text: String) {
        binding.tvTipsContent.text = text
    }

    fun setSecondTipsContentText(text: String, gravity: Int = Gravity.START) {
        // Blank text hides the second line instead of showing an empty one, and the earlier text
        // stays in the hidden view.
        if (text.isNotBlank()) {
            visible(binding.tvSecondTipsContent)
            binding.tvSecondTipsContent.text = text
            binding.tvSecondTipsContent.gravity = gravity
        }else {
            gone(binding.tvSecondTipsContent)
        }
    }

    fun setConfirmText(confirmText: String) {
        binding.btnConfirm.text = confirmText
    }

    fun setOnConfirmClickListener(confirmClickListener: (() -> Unit)? = null) {
        this.confirmClickListener = confirmClickListener
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm -> {
                dismiss()
                confirmClickListener?.invoke()
                if (executeDefaultConfirmOperation) {
                    activity.finish()
                    // From API 34 the close animation is set with overrideActivityTransition.
                    // Older versions use overridePendingTransition, which has to follow finish to
                    // apply to that exit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        activity.overrideActivityTransition(
                            Activity.OVERRIDE_TRANSITION_CLOSE,
                            R.anim.in_from_left,
                            R.anim.out_to_right
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
                    }
                }
            }
        }
    }
}
