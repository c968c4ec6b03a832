/*
 * Drives the account-deletion screen: it loads the current deletion request, records its id, and
 * sets the reason field, the buttons and editability from the returned operate code. The user can
 * then submit a new request with a reason or revoke the existing one. Revocation depends on the id
 * stored by the load step, so it only proceeds after getLogoutAccountData has returned data with
 * destroyInfo. Submit and revoke both run behind a confirmation dialog and, on success, post
 * RefreshHomeMessageEvent and close the screen.
 */
package com.quarotec.massagist.ui.mine.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.ui.mine.activity.LogoutAccountActivity
import com.quarotec.massagist.ui.mine.bean.LogoutAccountDataBean
import com.quarotec.massagist.utils.DialogUtil

class LogoutAccountPresenter : BasePresenter<LogoutAccountActivity>() {

    /**
     * 注销申请ID
     */
    private var logoffId = ""

    /**
     * 获取注销账户信息
     */
    fun getLogoutAccountData() {
        // The status layout from the view is handed to the subscription; a null result body is
        // ignored and leaves the screen unchanged.
        model.getLogoutAccountData(view).subscribeMultipleStatusLayoutIntactly(
            activity,
            view.getMultipleStatusLayout(),
            onSuccess = {
                it?.let { data ->
                    composeLogoutAccountData(data)
                }
            }
        )
    }

    /**
     * 为View设置注销申请数据
     */
    private fun composeLogoutAccountData(bean: LogoutAccountDataBean) {

        // When destroyInfo is absent, logoffId keeps its previous value and the reason field is
        // not touched.
        bean.destroyInfo?.let {
            logoffId = formatNullString(it.id)
            view.setLogoffReason(formatNullString(it.reason))
        }

        // "1" shows only the revoke button with editing off, and "0" hides both buttons, locks
        // editing and shows an error dialog. "2" and any other value show only the submit button
        // with editing on.
        when (bean.operate) {
            "0" -> {
                view.setSubmitButtonVisibility(false)
                view.setRevocationLogoffButtonVisibility(false)
                view.setEditStatus(false)
                DialogUtil.showErrorDialog(
                    activity,
                    stringResToString(R.string.revocation_logoff_tips)
                )
            }
            "1" -> {
                view.setSubmitButtonVisibility(false)
                view.setRevocationLogoffButtonVisibility(true)
                view.setEditStatus(false)
            }
            "2" -> {
                view.setSubmitButtonVisibility(true)
                view.setRevocationLogoffButtonVisibility(false)
                view.setEditStatus(true)
            }
            else -> {
                view.setSubmitButtonVisibility(true)
                view.setRevocationLogoffButtonVisibility(false)
                view.setEditStatus(true)
            }
        }
    }

    /**
     * 提交注销账号申请
     */
    fun submitLogoutAccount() {
        val reason = view.getLogoffReason()

        // A reason made only of whitespace counts as blank and is rejected with a toast before any
        // dialog appears.
        if (reason.isBlank()) {
            R.string.logoff_reason_hint.showToast()
        } else {
            DialogUtil.showNormalDialog(
                context = context,
                tipsText = stringResToString(R.string.submit_logoff_tips)
            ) {
                val params = mutableMapOf("reason" to reason)
                model.submitLogoutAccount(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                    R.string.submit_logoff_succeed_tips.showToast()
                    sendMessageEvent(RefreshHomeMessageEvent())
                    view.back()
                }, onError = { _, msg ->
                    DialogUtil.showErrorDialog(activity, msg.formatNullString())
                })
            }
        }
    }

    /**
     * 撤销注销账号申请
     */
    fun revocationLogoutAccount() {
        if (logoffId.isBlank()) {
            DialogUtil.showErrorDialog(
                activity,
                stringResToString(R.string.revocation_logoff_failure)
            )
        } else {
            DialogUtil.showNormalDialog(
                context = context,
                tipsText = stringResToString(R.string.revocation_logoff_tips)
            ) {
                val params = mutableMapOf("id" to logoffId)
                model.revocationLogoutAccount(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                    R.string.revocation_logoff_succeed.showToast()
                    sendMessageEvent(RefreshHomeMessageEvent())
                    view.back()
                })
            }
        }
    }
}
