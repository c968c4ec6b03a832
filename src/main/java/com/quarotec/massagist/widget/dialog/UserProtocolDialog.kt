/*
 * Modal agreement dialog whose body text carries two clickable links, one for the service protocol
 * and one for the privacy policy, plus cancel and confirm buttons. The body is filled in only by
 * setOnRichTextClickListener, which stores the link callbacks, finds each link phrase inside the
 * full content string and attaches a span over it. The span classes are inner classes that read
 * the stored callbacks at tap time, so a callback replaced later still takes effect. Button taps
 * dismiss first and then call their optional callback.
 */
package com.quarotec.massagist.widget.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.DialogUserProtocolBinding
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString

/**
 *  用户协议弹窗提示
 */
class UserProtocolDialog(context: Context) :
    AppCompatDialog(context, R.style.DialogNormalStyle), View.OnClickListener {

    private val binding: DialogUserProtocolBinding by lazy {
        DialogUserProtocolBinding.inflate(layoutInflater)
    }

    private var cancelClickListener: (() -> Unit)? = null

    private var confirmClickListener: (() -> Unit)? = null

    private var serviceProtocolClickListener: (() -> Unit)? = null

    private var privacyPolicyClickListener: (() -> Unit)? = null

    init {
        setContentView(binding.root)
        // Only the two buttons are wired here; the content links get their handling in
        // setOnRichTextClickListener.
        setOnClickListener(binding.btnCancel, binding.btnConfirm, listener = this)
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

    fun setOnRichTextClickListener(
        serviceProtocolClickListener: (() -> Unit)? = null,
        privacyPolicyClickListener: (() -> Unit)? = null
    ) {
        this.serviceProtocolClickListener = serviceProtocolClickListener
        this.privacyPolicyClickListener = privacyPolicyClickListener
        val richText = R.string.user_protocol_content.stringResToString()
        val serviceProtocol = R.string.service_protocol.stringResToString()
        // Each span covers the phrase plus one character on either side: a phrase of length 4
        // found at index 10 gives the range 9 to 15, with the end exclusive.
        val serviceStartPosition = richText.indexOf(serviceProtocol) - 1
        val serviceEndPosition = richText.indexOf(serviceProtocol) + serviceProtocol.length + 1

        val privacyPolicy = R.string.privacy_policy.stringResToString()
        val privacyPolicyStartPosition = richText.indexOf(privacyPolicy) - 1
        val privacyPolicyEndPosition = richText.indexOf(privacyPolicy) + privacyPolicy.length + 1

        with(binding.tvContent) {
            // Without LinkMovementMethod the TextView does not route taps to a ClickableSpan, so
            // the links would render but never fire.
            movementMethod = LinkMovementMethod.getInstance()
            // Both spans go on one builder; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
            // edge out of the link range.
            text = SpannableStringBuilder(richText).also { spannable ->
                spannable.setSpan(
                    ServiceProtocolClickableSpan(), serviceStartPosition,
                    serviceEndPosition,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    PrivacyPolicyClickableSpan(), privacyPolicyStartPosition,
                    privacyPolicyEndPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    fun setOnCancelClickListener(cancelClickListener: (() -> Unit)? = null) {
        this.cancelClickListener = cancelClickListener
    }

    fun setOnConfirmClickListener(confirmClickListener: (() -> Unit)? = null) {
        this.confirmClickListener = confirmClickListener
    }

    private inner class ServiceProtocolClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            serviceProtocolClickListener?.invoke()
        }

        /**
         * Keeps the default link paint from super, then overrides the color and removes the
         * underline, so the phrase shows as blue text without an underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = colorResToColorId(R.color.blue_2E6BFE)
            ds.isUnderlineText = false
        }
    }

    private inner class PrivacyPolicyClickableSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            privacyPolicyClickListener?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = colorResToColorId(R.color.blue_2E6BFE)
            ds.isUnderlineText = false
        }
    }
}
