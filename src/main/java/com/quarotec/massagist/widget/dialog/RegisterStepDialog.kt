/*
 * A one-button notice dialog with a main text, an optional second line and a confirm label;
 * confirm dismisses it and then runs the callback. It never calls setCancelable(false), so a back
 * press can still dismiss it without the callback running.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogRegisterStepBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.visible

//注册分步对话框
class RegisterStepDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle),
    View.OnClickListener {

    private val binding by lazy { DialogRegisterStepBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        // Only the confirm button is wired here, so onClick has a single branch.
        binding.btnConfirm.setOnClickListener(this)
    }

    fun setTipsContentText(text: String) {
        binding.tvTipsContent.text = text
    }

    //设置第二个提示内容文字
    fun setSecondTipsContentText(
        text: String,
        gravity: Int = Gravity.START
    ) {
        // Blank or whitespace-only text hides the second line; unlike NormalDialog, its colour is
        // left as the layout sets it.
        if (text.isNotBlank()) {
            binding.tvSecondTipsContent.visible()
            binding.tvSecondTipsContent.text = text
            binding.tvSecondTipsContent.gravity = gravity
        } else {
            binding.tvSecondTipsContent.gone()
        }
    }

    //设置确认按钮文字
    fun setConfirmText(confirmText: String) {
        binding.btnConfirm.text = confirmText
    }

    //确认按钮点击监听事件
    private var confirmClickListener: (() -> Unit)? = null

    //设置确认按钮点击监听事件
    fun setOnConfirmClickListener(listener: (() -> Unit)? = null) {
        confirmClickListener = listener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                dismiss()
                confirmClickListener?.invoke()
            }
        }
    }
}
