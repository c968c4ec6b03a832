/*
 * Shows a cancel-contract notice whose two text lines come from a CancelContractTipsBean, and
 * reports a press of its only button to a callback the caller supplies. Callers construct it, call
 * setData and setOnConfirmCancelContractClickListener, then show it. onClick closes the dialog
 * before it runs the callback.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogCancelContractTipsBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.ui.home.bean.CancelContractTipsBean

class CancelContractTipsDialog(context: Context) : AppCompatDialog(context, R.style.DialogNormalStyle),
    View.OnClickListener {

    private var confirmCancelContractClickListener: (() -> Unit)? = null
    /**
     * Inflated lazily, but the init block uses it at once, so the view exists from construction
     * on.
     */
    private val binding by lazy { DialogCancelContractTipsBinding.inflate(layoutInflater) }

    init {
        setContentView(binding.root)
        setOnClickListener(binding.btnConfirmCancelContract, listener = this)
    }

    fun setData(bean: CancelContractTipsBean) {
        binding.tvContent1.text = formatNullString(bean.title)
        binding.tvContent2.text = formatNullString(bean.text)
    }

    fun setOnConfirmCancelContractClickListener(confirmCancelContractClick: (() -> Unit)? = null) {
        this@CancelContractTipsDialog.confirmCancelContractClickListener = confirmCancelContractClick
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_confirm_cancel_contract -> {
                dismiss()
                // This is null when no listener was set, and then the button only closes the
                // dialog.
                confirmCancelContractClickListener?.invoke()
            }
        }
    }
}
