/*
 * Checks the new password, its confirmation and the verification code taken from the
 * change-password screen, then, once the user accepts a confirmation dialog, sends the password
 * and code to the model as an encrypted map and logs the user out when the request succeeds.
 */
package com.quarotec.massagist.ui.mine.presenter

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.ui.mine.activity.ChangePasswordActivity
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.LoginUtil

class ChangePasswordPresenter : BasePresenter<ChangePasswordActivity>() {

    /**
     * 重置密码
     */
    fun changePassword() {
        val newPassword = view.getNewPassword()
        val confirmPassword = view.getConfirmPassword()
        val verificationCode = view.getVerificationCode()

        // Checks run top to bottom and stop at the first failure, so only one toast shows, and the
        // request is never built unless every check passes.
        when {
            newPassword.isBlank() -> R.string.new_password_tips.showToast()
            // Length must be 6 to 15 characters inclusive: 5 is rejected, 6 and 15 pass, 16 is
            // rejected.
            newPassword.length < 6 || newPassword.length > 15 -> R.string.password_length_tips.showToast()
            confirmPassword.isBlank() -> R.string.confirm_password_tips.showToast()
            newPassword != confirmPassword -> R.string.entered_passwords_differ.showToast()
            verificationCode.isBlank() -> R.string.verification_code_tips.showToast()
            else -> DialogUtil.showNormalDialog(
                context = context,
                tipsText = stringResToString(R.string.modification_tips)
            ) {
                val params = mutableMapOf(
                    "password" to newPassword,
                    "verify_code" to verificationCode
                )
                model.changePassword(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
                    R.string.modification_succeed.showToast()
                    LoginUtil.logout(activity)
                })
            }
        }
    }
}
