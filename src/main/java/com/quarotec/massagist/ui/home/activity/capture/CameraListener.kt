package com.quarotec.massagist.ui.home.activity.capture

import android.graphics.Bitmap

/**
 * The bitmap is nullable, so implementations must handle a capture with no image.
 */
interface CameraListener {
    /**
     * 拍摄完成后回调
     * @param bitmap 拍摄得到的图片
     */
    fun onCaptured(bitmap: Bitmap?)
}
