/*
 * Holds a nullable string list, defaulting to an empty ArrayList, plus a contactPhone string.
 */
package com.quarotec.massagist.ui.home.bean

data class ContactUsBean(
    val lists: List<String>? = ArrayList(),
    val contactPhone: String? = ""
)
