/*
 * Parcelable image source with a network url and a local path, both empty by default.
 */
package com.quarotec.massagist.ui.previewimage.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreviewImageBean(
    val url:String="",//图片网络链接
    val path:String="",//图片本地资源地址
):Parcelable
