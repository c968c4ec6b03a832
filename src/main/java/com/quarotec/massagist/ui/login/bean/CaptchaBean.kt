/*
 * Holds a random string and a ticket, both nullable and defaulting to empty.
 */
package com.quarotec.massagist.ui.login.bean

data class CaptchaBean(

    /** 随机字符串 */
    val randstr: String? = "",

    /** 票据 */
    val ticket: String? = "",

)
