/*
 * Screen for closing the account: on start and on each retry it asks the presenter for the
 * account's closure data. The presenter then drives the screen through LogoutAccountView, choosing
 * which of the submit and revoke buttons appear and whether the reason is editable. Clicks on
 * those buttons hand off to the presenter's submit and revoke calls.
 */
package com.quarotec.massagist.ui.mine.activity

import android.os.Bundle
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityLogoutAccountBinding
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.mine.presenter.LogoutAccountPresenter
import com.quarotec.massagist.ui.mine.view.LogoutAccountView
import com.quarotec.massagist.widget.MultipleStatusLayout

/**
 * 注销账户Activity
 */
class LogoutAccountActivity : BaseMvpActivity<LogoutAccountPresenter, ActivityLogoutAccountBinding>(),
    LogoutAccountView {
    override fun getViewBinding(): ActivityLogoutAccountBinding = ActivityLogoutAccountBinding.inflate(layoutInflater)

    override fun getPresenter(): LogoutAccountPresenter = LogoutAccountPresenter().apply { setView(this@LogoutAccountActivity) }

    override fun initData() {
        activityPresenter.getLogoutAccountData()
    }

    override fun addListener() {
        super.addListener()
        binding.run {
            multipleStatusLayout.apply {
                // The status layout's retry action repeats the same load as initData.
                setOnRetryClickListener {
                    activityPresenter.getLogoutAccountData()
                }
            }
        }

        setOnClickListener(arrayOf(binding.btnSubmit, binding.btnRevocationLogoff), this)
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            R.id.btn_submit ->{
                activityPresenter.submitLogoutAccount()
            }
            R.id.btn_revocation_logoff ->{
                activityPresenter.revocationLogoutAccount()
            }
        }
    }

    /**
     * Exposed so the presenter can switch the status layout's displayed state.
     */
    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun setSubmitButtonVisibility(show: Boolean) {
        if (show) {
            visible(binding.btnSubmit)
        } else {
            gone(binding.btnSubmit)
        }
    }

    override fun setRevocationLogoffButtonVisibility(show: Boolean) {
        if (show) {
            visible(binding.btnRevocationLogoff)
        } else {
            gone(binding.btnRevocationLogoff)
        }
    }

    /**
     * Reads the editable field, so while the read-only label is shown this returns the text last
     * set by setLogoffReason.
     */
    override fun getLogoffReason(): String = getTextString(binding.etLogoffReason)

    override fun setLogoffReason(reason: String) {
        // Writes both the editable field and the read-only label, so the reason appears in
        // whichever one setEditStatus has made visible.
        binding.etLogoffReason.setText(reason)
        binding.tvLogoffReason.text = reason
    }

    override fun setEditStatus(editable: Boolean) {
        // Exactly one of the two reason views is visible at a time.
        if (editable) {
            visible(binding.etLogoffReason)
            gone(binding.tvLogoffReason)
        } else {
            gone(binding.etLogoffReason)
            visible(binding.tvLogoffReason)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun setTitle(): Int = R.string.logout_account

}
