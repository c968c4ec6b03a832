/*
 * A two-button confirm dialog. Callers set the main text, an optional second line, the button
 * labels and the callbacks, then show it. Both buttons are routed to onClick, which dismisses the
 * dialog and then runs the matching callback if one was set.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogNormalBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.visible

//普通对话框
class NormalDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle),
    View.OnClickListener {

    private val binding by lazy { DialogNormalBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setOnClickListener(binding.btnCancel, binding.btnConfirm, listener = this)
    }

    //设置提示内容文字
    fun setTipsContentText(text: String) {
        binding.tvTipsContent.text = text
    }

    //设置第二个提示内容文字
    fun setSecondTipsContentText(
        text: String,
        textColor: Int,
        gravity: Int = Gravity.START
    ) {
        // Blank or whitespace-only text hides the second line completely; otherwise its text,
        // gravity and colour are applied, with textColor passed through colorResToColorId first.
        if (text.isNotBlank()) {
            binding.tvSecondTipsContent.visible()
            binding.tvSecondTipsContent.text = text
            binding.tvSecondTipsContent.gravity = gravity
            binding.tvSecondTipsContent.setTextColor(colorResToColorId(textColor))
        } else {
            binding.tvSecondTipsContent.gone()
        }
    }

    //设置取消按钮文字
    fun setCancelText(cancelText: String) {
        binding.btnCancel.text = cancelText
    }

    //设置确认按钮文字
    fun setConfirmText(confirmText: String) {
        binding.btnConfirm.text = confirmText
    }

    //取消按钮点击监听事件
    private var cancelClickListener: (() -> Unit)? = null

    //设置取消按钮点击监听事件
    fun setOnCancelClickListener(listener: (() -> Unit)? = null) {
        // Passing null, which is the default, clears any callback set before, so the button then
        // only dismisses the dialog.
        cancelClickListener = listener
    }

    //确认按钮点击监听事件
    private var confirmClickListener: (() -> Unit)? = null

    //设置确认按钮点击监听事件
    fun setOnConfirmClickListener(listener: (() -> Unit)? = null) {
        confirmClickListener = listener
    }

    override fun onClick(v: View?) {
        // Either button dismisses the dialog whether or not a callback was set, and the callback
        // is invoked only after dismiss.
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
                cancelClickListener?.invoke()
            }

            R.id.btn_confirm -> {
                dismiss()
                confirmClickListener?.invoke()
            }
        }
    }
}
