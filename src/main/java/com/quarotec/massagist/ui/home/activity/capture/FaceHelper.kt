package com.quarotec.massagist.ui.home.activity.capture

import android.graphics.Bitmap
import android.graphics.PointF
import android.media.FaceDetector

/**
 * 人脸检测工具
 */
object FaceHelper {

    /** 同时检测的最多人脸数 */
    private const val MAX_FACES = 3

    /** 检测用图片的最大宽度, 过大的图片先缩小再检测 */
    private const val DETECT_MAX_WIDTH = 480

    /**
     * 检测图片中的人脸并裁剪出最大的一张
     *
     * The picture is scaled down to at most [DETECT_MAX_WIDTH] wide (an even width in RGB_565, as
     * [FaceDetector] needs) and searched for faces. The face with the widest eye distance is cut out
     * of the original picture: 1.5 eye distances left and right of the eye midpoint, 1.5 above and 2
     * below it, clamped to the picture.
     *
     * @param bmp 原图
     * @return 人脸裁剪图, 没有人脸时为 null
     */
    fun genFaceBitmap(bmp: Bitmap): Bitmap? {
        if (bmp.width < 2 || bmp.height < 2) return null
        val scale = minOf(1f, DETECT_MAX_WIDTH.toFloat() / bmp.width)
        val detectWidth = ((bmp.width * scale).toInt() and 1.inv()).coerceAtLeast(2)
        val detectHeight = (bmp.height * scale).toInt().coerceAtLeast(1)
        val scaled = Bitmap.createScaledBitmap(bmp, detectWidth, detectHeight, true)
        val detectBitmap = scaled.copy(Bitmap.Config.RGB_565, false)
        if (scaled !== bmp) scaled.recycle()

        val faces = arrayOfNulls<FaceDetector.Face>(MAX_FACES)
        val count = FaceDetector(detectWidth, detectHeight, MAX_FACES).findFaces(detectBitmap, faces)
        detectBitmap.recycle()
        val face = faces.take(count).filterNotNull().maxByOrNull { it.eyesDistance() } ?: return null
        if (face.eyesDistance() <= 0f) return null

        // Back to the coordinates of the original picture.
        val scaleX = bmp.width.toFloat() / detectWidth
        val scaleY = bmp.height.toFloat() / detectHeight
        val midPoint = PointF()
        face.getMidPoint(midPoint)
        val centerX = midPoint.x * scaleX
        val centerY = midPoint.y * scaleY
        val eyesDistance = face.eyesDistance() * scaleX

        val left = (centerX - eyesDistance * 1.5f).toInt().coerceIn(0, bmp.width - 1)
        val top = (centerY - eyesDistance * 1.5f).toInt().coerceIn(0, bmp.height - 1)
        val right = (centerX + eyesDistance * 1.5f).toInt().coerceIn(left + 1, bmp.width)
        val bottom = (centerY + eyesDistance * 2f).toInt().coerceIn(top + 1, bmp.height)
        return Bitmap.createBitmap(bmp, left, top, right - left, bottom - top)
    }
}
