/*
 * Validates the login form read from the view, submits it through model.login, and on a reply
 * carrying both tokens caches them and replaces the login screen with MainActivity. The
 * officialPhoneNumber field is shared state between the two contact methods:
 * getOfficialPhoneNumber fills it either silently or followed by a dial attempt, and
 * contactCustomerService dials from it. When the number is still blank, contactCustomerService
 * fetches once with startToDial set, and the success callback re-enters
 * contactCustomerService(true), so a second blank result ends in an error dialog instead of
 * another request.
 */
package com.quarotec.massagist.ui.login.presenter

import android.content.Intent
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil

class LoginPresenter : BasePresenter<LoginActivity>() {

    //官方联系电话
    private var officialPhoneNumber = ""

    /**
     * 登录
     */
    fun login() {
        // All four inputs are read from the view up front, so the checks and the request map below
        // use the same snapshot.
        val phone = view.phone
        val password = view.password
        val verificationCode = view.verificationCode
        val loginType = view.loginType
        // Only the first matching branch runs, so phone checks always precede the credential
        // check; for example phone "123" has length 3 and stops at phone_right_tips.
        when {
            phone.isBlank() -> {
                showToast(R.string.phone_tips)
                return
            }
            phone.length != 11 -> {
                showToast(R.string.phone_right_tips)
                return
            }
            // A loginType of "1" requires a password; any other value, including an empty one,
            // falls through to the verification-code check.
            loginType == "1" -> if (password.isBlank()) {
                showToast(R.string.password_tips)
                return
            }
            else -> if (verificationCode.isBlank()) {
                showToast(R.string.verification_code_tips)
                return
            }
        }
        if (!view.protocolSelectStatus) {//没有选择协议
            showToast(R.string.user_protocol_tips)
            return
        }
        // Both password and verify_code are always sent, whichever login type was chosen, and the
        // map goes through encrypt() before model.login.
        val map = mutableMapOf(
            "phone" to phone,
            "pass_word" to password,
            "login_type" to loginType,
            "verify_code" to verificationCode
        )
        model.login(map.encrypt(), view).subscribeLoading(activity, onSuccess = {
            if (it?.token.isNullOrBlank() || it?.refresh_token.isNullOrBlank()) {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.login_error_tips))
            } else {
                // Tokens are stored before MainActivity starts.
                it?.let { it1 -> CacheUtil.setTokenData(it1) }
                val intent = Intent(view, MainActivity::class.java)
                // The keyboard is closed while the login view is still active, before it is
                // finished.
                KeyboardUtil.closeKeyBoard(view)
                view.startActivity(intent)
                // Finishing the login screen keeps it out of the back stack behind MainActivity.
                view.finish()
            }
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

    /**
     * 获取官方联系电话
     * @param startToDial 是否直接拨打电话，默认否
     */
    fun getOfficialPhoneNumber(startToDial: Boolean = false) {
        // With startToDial the fetch uses subscribeLoading and reports errors in a dialog, then
        // dials right away; otherwise it uses subscribeDefault and ignores errors, only caching
        // the number.
        if (startToDial) {
            model.getOfficialPhoneNumber(view).subscribeLoading(activity, onSuccess = {
                officialPhoneNumber = it?.contactPhone.formatNullString()
                contactCustomerService(true)
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        } else {
            model.getOfficialPhoneNumber(view).subscribeDefault(activity, onSuccess = {
                officialPhoneNumber = it?.contactPhone.formatNullString()
            }, onError = { _, _ -> })
        }
    }

    /**
     * 联系客服
     * @param againGetData 是否重新获取数据，默认否
     */
    fun contactCustomerService(againGetData: Boolean = false) {
        // A number cached by an earlier fetch is dialed directly with no request.
        if (officialPhoneNumber.isNotBlank()) {
            CommonUtil.startToDial(context, officialPhoneNumber)
        } else {
            // againGetData is false on a user call, so one fetch is made; it is true only when
            // called back after that fetch, which keeps a blank result from looping.
            if (!againGetData) {
                getOfficialPhoneNumber(true)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.operate_failed))
            }
        }
    }

}
