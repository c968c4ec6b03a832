/*
 * Contract through which the login screen exposes entered code, password, phone, login type and
 * agreement state.
 */
package com.quarotec.massagist.ui.login.view

/**
 * LoginView
 * 登录界面
 */
interface LoginView {

    val verificationCode: String

    val password: String

    val phone: String

    /**
     * 获取登录类型
     */
    val loginType: String

    /**
     * 获取用户协议选择状态
     */
    val protocolSelectStatus: Boolean

}
