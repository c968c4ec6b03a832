/*
 * Lets the user check or edit a customer phone number and hands the entered number to a callback
 * for dialing. setContactPhone fills the field, and the change link puts focus and the keyboard on
 * it. The call button checks the text before it closes the dialog and invokes the callback
 * registered with setOnImmediateCallClick.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogContactCustomerBinding
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.showToast

/**
 * 联系顾客电话 弹框
 */
class ContactCustomerDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle),
    View.OnClickListener {

    private val binding by lazy { DialogContactCustomerBinding.inflate(layoutInflater) }
    /**
     * Receives the checked number. It stays null until setOnImmediateCallClick is called, and
     * until then the call button just closes the dialog.
     */
    private var immediateCallClickListener: ((phone: String) -> Unit)? = null

    init {
        setContentView(binding.root)
        setOnClickListener(
            binding.tvUserPhoneChange, binding.btnCancel, binding.btnImmediateCall,
            listener = this@ContactCustomerDialog
        )
    }

    fun setContactPhone(contactPhone: String) {
        binding.etUserPhone.setText(contactPhone)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_user_phone_change -> {
                // 手动修改
                binding.etUserPhone.setSelection(binding.etUserPhone.text.toString().length)
                // Focus is switched on before requestFocus, because requestFocus does not give
                // focus to a view that is not focusable.
                binding.etUserPhone.isFocusable = true
                binding.etUserPhone.isFocusableInTouchMode = true
                binding.etUserPhone.requestFocus()
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etUserPhone, 0)
            }

            R.id.btn_cancel -> {
                // 取消
                dismiss()
            }

            R.id.btn_immediate_call -> {
                // 立即拨打
                val phone = getTextString(binding.etUserPhone)
                // Blank input leaves the dialog open and shows no message.
                if (phone.isBlank()) {
                    return
                }
                // Only the length is checked. "1380013800" has 10 characters and shows the error
                // toast, while any 11-character string passes.
                if (phone.length != 11) {
                    showToast(R.string.phone_error_tips)
                    return
                }
                dismiss()
                immediateCallClickListener?.invoke(phone)
            }
        }
    }

    /**
     * 点击 立即拨打 按钮的事件
     */
    fun setOnImmediateCallClick(call: (phone: String) -> Unit) {
        this@ContactCustomerDialog.immediateCallClickListener = call
    }
}
