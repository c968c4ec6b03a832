/*
 * Declares what an implementing screen must offer: setters for avatar, compare photo, similarity
 * and refusal data, a reset, and its status layout.
 */
package com.quarotec.massagist.ui.home.view

import com.quarotec.massagist.widget.MultipleStatusLayout

interface AvatarView {
    fun setAvatar(image:String)
    fun setEditStatus(status:Boolean)
    fun setSimilarity(similarity:String)
    fun setComparePhoto(image:String)
    fun setRefuseReason(canEdit:Boolean,reason:CharSequence)
    fun getMultipleStatusLayout(): MultipleStatusLayout
    fun resetAvatar()
}
