/*
 * Validates the phone and verification code, asks for confirmation, then registers through
 * model.register. On success any returned tokens are cached and a dialog shows the new account
 * number and password. Confirming that dialog either clears LoginActivity and opens MainActivity
 * when token data is in the cache, or hands the account and password back to the calling screen as
 * an OK result.
 */
package com.quarotec.massagist.ui.login.presenter

import android.app.Activity
import android.content.Intent
import com.quarotec.massagist.R
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.bean.TokenBean
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.login.activity.RegisterActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil

/**
 * @desc 注册P
 */
class RegisterPresenter : BasePresenter<RegisterActivity>() {

    /**
     * 注册
     */
    fun register() {
        val phone = view.phone
        val verificationCode = view.verificationCode

        // Checks run in order and stop at the first failure: blank phone, phone not exactly 11
        // characters, then blank verification code.
        when {
            phone.isBlank() -> {
                showToast(R.string.phone_tips)
                return
            }
            phone.length != 11 -> {
                showToast(R.string.phone_right_tips)
                return
            }
            verificationCode.isBlank() -> {
                showToast(R.string.verification_code_tips)
                return
            }
        }
        if (!view.protocolSelectStatus) {//没有选择协议
            showToast(R.string.user_protocol_tips)
            return
        }
        // The request is sent only after the user confirms the register_tips dialog; cancelling
        // sends nothing.
        DialogUtil.showNormalDialog(context, stringResToString(R.string.register_tips), confirmClickListener = {
            val map = mutableMapOf("phone" to phone, "verify_code" to verificationCode)
            model.register(map.encrypt(), view).subscribeLoading(activity, onSuccess = {
                val accountInfo = it?.accountInfo
                val account = accountInfo?.accountNo.formatNullString()
                val password = accountInfo?.accountPwd.formatNullString()
                val token = accountInfo?.token
                val refresh_token = accountInfo?.refresh_token
                if (token.isNullOrBlank().not() && refresh_token.isNullOrBlank().not()) {//注册成功自动登录
                    // Tokens are cached only when both are non-blank, and this later decides which
                    // path the success dialog takes.
                    CacheUtil.setTokenData(TokenBean(token = token, refresh_token = refresh_token))
                }
                DialogUtil.showRegisterSuccessDialog(context, account, password, confirmClickListener = {
                    if (CacheUtil.getTokenData() != null) {//说明注册成功自动登录
                        //清理登录界面的Activity
                        ActivityManager.removeTaskForActivity(LoginActivity::class.java)
                        // LoginActivity is removed first so going back from MainActivity does not
                        // return to login.
                        val intent = Intent(view, MainActivity::class.java)
                        KeyboardUtil.closeKeyBoard(view)
                        view.startActivity(intent)
                        view.finish()
                    } else {
                        // The result intent carries "account" and "password" with RESULT_OK and is
                        // set before back(), so the calling screen receives it when this one
                        // closes.
                        Intent().apply {
                            this.putExtra("account", account)
                            this.putExtra("password", password)
                            view.setResult(Activity.RESULT_OK, this)
                        }
                        view.back()
                    }
                })
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        })
    }

}
