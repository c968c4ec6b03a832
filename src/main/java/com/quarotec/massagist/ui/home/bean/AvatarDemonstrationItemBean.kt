/*
 * Pairs an image Int with a drawable icon id, defaulting to ic_avatar_good, and a tip string.
 */
package com.quarotec.massagist.ui.home.bean

import com.quarotec.massagist.R

data class AvatarDemonstrationItemBean(
    val image:Int,
    val standardIcon: Int = R.drawable.ic_avatar_good,
    val standardTips: String = ""
)
