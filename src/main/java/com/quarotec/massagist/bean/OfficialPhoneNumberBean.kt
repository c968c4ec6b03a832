/*
 * Holds one nullable contact phone string, defaulting to empty.
 */
package com.quarotec.massagist.bean

data class OfficialPhoneNumberBean(
    val contactPhone: String? = ""//电话
)
