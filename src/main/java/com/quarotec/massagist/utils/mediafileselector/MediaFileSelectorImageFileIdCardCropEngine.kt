package com.quarotec.massagist.utils.mediafileselector

import com.luck.picture.lib.style.PictureSelectorStyle

/**
 * 图片选择器身份证裁剪引擎
 *
 * Works as [MediaFileSelectorImageFileCropEngine], but centre-crops to the ID card ratio
 * 85.6 mm : 54 mm.
 *
 * @param selectorStyle 选择器样式
 */
class MediaFileSelectorImageFileIdCardCropEngine(selectorStyle: PictureSelectorStyle) :
    MediaFileSelectorImageFileCropEngine(selectorStyle) {

    override val aspectRatio: Float = 85.6f / 54f
}
