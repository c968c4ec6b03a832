/*
 * Wraps an optional account record holding account number, password, token and refresh token; the
 * record defaults to null and each string defaults to empty.
 */
package com.quarotec.massagist.ui.login.bean

data class RegisterBean(

    val accountInfo: AccountInfoBean? = null

) {

    data class AccountInfoBean(

        /** 用户账号 */
        val accountNo: String? = "",

        /** 用户密码 */
        val accountPwd: String? = "",

        /** 用户token */
        val token: String? = "",

        /** 用户刷新token */
        val refresh_token: String? = "",

        )

}
