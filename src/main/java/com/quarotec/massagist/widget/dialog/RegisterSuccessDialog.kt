/*
 * Shows an account and a password, each after its label string, in a dialog that back presses and
 * outside touches cannot close. Only the confirm button dismisses it, and it then runs the
 * callback if one is set.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogRegisterSuccessBinding
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString

//注册成功对话框
class RegisterSuccessDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogNormalStyle), View.OnClickListener {

    private val binding by lazy { DialogRegisterSuccessBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnClickListener(binding.btnConfirm, listener = this)
    }

    //确认按钮点击监听事件
    private var confirmClickListener: (() -> Unit)? = null

    //设置确认按钮点击监听事件
    fun setOnConfirmClickListener(listener: (() -> Unit)? = null) {
        confirmClickListener = listener
    }

    fun setAccount(account: String) {
        // The label comes from the account_colon string resource and is joined straight to the
        // value, with no separator added.
        binding.tvAccount.text = stringResToString(R.string.account_colon) + account
    }

    fun setPassword(password: String) {
        binding.tvPassword.text = stringResToString(R.string.password_colon) + password
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_confirm -> {
                // With no callback set, confirm only closes the dialog.
                dismiss()
                confirmClickListener?.invoke()
            }
        }
    }
}
