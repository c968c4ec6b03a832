/*
 * Holds avatar fields as nullable strings, each defaulting to empty when omitted.
 */
package com.quarotec.massagist.ui.home.bean

data class AvatarBean(
    val score: String? = "",
    val avatar: String? = "",
    val can_edit: String? = "",
    val refuse_reason: String? = "",
    val picture: String? = ""
)
