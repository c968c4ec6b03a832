package com.quarotec.massagist.ui.mine.view

/**
 * 修改密码界面
 */
interface ChangePasswordView {

    /**
     * 获取验证码
     */
    fun getVerificationCode(): String

    /**
     * 获取新密码
     */
    fun getNewPassword(): String

    /**
     * 获取确认密码
     */
    fun getConfirmPassword(): String
}
