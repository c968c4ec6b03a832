package com.quarotec.massagist.ui.login.view

/**
 * RegisterView
 * 注册界面
 */
interface RegisterView {

    /**
     * 获取验证码
     */
    val verificationCode: String

    /**
     * 获取手机号
     */
    val phone: String

    /**
     * 获取用户协议选择状态
     */
    val protocolSelectStatus: Boolean
}
