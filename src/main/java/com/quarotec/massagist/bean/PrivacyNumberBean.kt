/*
 * Carries the virtual phone number, which may be empty or null.
 */
package com.quarotec.massagist.bean

data class PrivacyNumberBean(
    val telX: String? = ""//虚拟号码或空
)
