/*
 * Confirmation dialog with a cancel button, a confirm button and a contact-merchant row. Cancel
 * only closes it, while confirm and the row both close it and then run the single callback set
 * through setOnConfirmClickListener.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogChangeNameBinding
import com.quarotec.massagist.extension.setOnClickListener

class ChangeNameDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle), View.OnClickListener {

    private var confirmClickListener: (() -> Unit)? = null
    private val binding by lazy { DialogChangeNameBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        // All three views share this dialog as their listener, so onClick tells them apart by view
        // id.
        setOnClickListener(
            binding.llContactMerchantView, binding.btnCancel, binding.btnConfirm,
            listener = this
        )
    }

    fun setOnConfirmClickListener(confirmClickListener: (() -> Unit)? = null) {
        this.confirmClickListener = confirmClickListener
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }

            // Both ids lead to the same callback, so the caller cannot tell which of the two was
            // pressed.
            R.id.btn_confirm, R.id.ll_contact_merchant_view -> {
                dismiss()
                confirmClickListener?.invoke()
            }
        }
    }
}
