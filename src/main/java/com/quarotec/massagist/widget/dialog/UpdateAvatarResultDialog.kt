/*
 * Modal result dialog that shows an avatar image and a similarity tip, and forwards a cancel or
 * confirm choice to optional callbacks.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogUpdateAvatarResultBinding
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString

class UpdateAvatarResultDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogNormalStyle), View.OnClickListener {

    private val binding: DialogUpdateAvatarResultBinding by lazy {
        DialogUpdateAvatarResultBinding.inflate(layoutInflater)
    }

    private var cancelClickListener: (() -> Unit)? = null

    private var confirmClickListener: (() -> Unit)? = null

    init {
        with(binding) {
            setContentView(root)
            // Back press and outside taps cannot close it, so only the two buttons close it, and
            // each one dismisses first and then calls its own callback if one is set.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnClickListener(btnCancel, btnConfirm, listener = this@UpdateAvatarResultDialog)
        }
    }

    fun setData(similarity: String, avatar: String) {
        binding.apply {
            // The percent sign is appended here, so a similarity of "87" reads "87%" followed by
            // the tip resource text; the caller passes the number without the sign.
            tvTips.text =
                similarity + "%" + R.string.avatar_similarity_satisfaction_tips.stringResToString()
          rivMassagistAvatar.loadImage(avatar)
        }
    }

    override fun onClick(v: View?) {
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

    /**
     * Passing null, or no argument, clears a previously set callback.
     */
    fun setOnCancelClickListener(listener: (() -> Unit)? = null) {
        cancelClickListener = listener
    }

    fun setOnConfirmClickListener(listener: (() -> Unit)? = null) {
        confirmClickListener = listener
    }

}
