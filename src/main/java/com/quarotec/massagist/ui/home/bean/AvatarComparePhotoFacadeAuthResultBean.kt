/*
 * Carries three nullable string fields, score, show_score and picture_url, each defaulting to
 * empty.
 */
package com.quarotec.massagist.ui.home.bean

data class AvatarComparePhotoFacadeAuthResultBean(
    val score: String? = "",
    val show_score: String? = "",
    val picture_url: String? = ""
)
