package com.quarotec.massagist.ui.home.activity.capture

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quarotec.massagist.R

/**
 * 圆形相机预览容器
 *
 * Shows a [CameraPreview] centred and clipped to a circle, with a [CircleView] ring on top.
 *
 * Attributes (R.styleable.CircleCameraLayout, all dimensions):
 * - ccl_width: diameter of the circle (and width and height of the preview, centre-cropped by
 *   [CameraPreview]). Default 0 means the smaller side of this layout.
 * - ccl_border_width: stroke width of the ring. Default 0 draws no ring.
 */
class CircleCameraLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val circleWidth: Int
    private val borderWidth: Int
    private var cameraPreview: CameraPreview? = null

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleCameraLayout)
        circleWidth = typedArray.getDimensionPixelSize(R.styleable.CircleCameraLayout_ccl_width, 0)
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.CircleCameraLayout_ccl_border_width, 0)
        typedArray.recycle()
    }

    /**
     * 设置相机预览
     *
     * Replaces any preview shown before. A null preview only removes the old one.
     */
    fun setCameraPreview(preview: CameraPreview?) {
        cameraPreview?.let { removeView(it) }
        cameraPreview = preview
        if (preview == null) return
        if (width > 0 || circleWidth > 0) {
            addPreview(preview)
        } else {
            // Without ccl_width the size is known only after layout.
            post { if (cameraPreview === preview && preview.parent == null) addPreview(preview) }
        }
    }

    private fun addPreview(preview: CameraPreview) {
        val diameter = if (circleWidth > 0) circleWidth else minOf(width, height).takeIf { it > 0 } ?: width
        addView(preview, LayoutParams(diameter, diameter).apply { addRule(CENTER_IN_PARENT, TRUE) })
        if (borderWidth > 0) {
            // CircleView sets its own layout params: diameter wide, centred.
            val circleView = CircleView(context)
            circleView.setBorderWidth(diameter, borderWidth)
            addView(circleView)
        }
    }

    /**
     * 重新显示预览 (相机重启后)
     */
    fun startView() {
        visibility = View.VISIBLE
        cameraPreview?.visibility = View.VISIBLE
        requestLayout()
    }

    /**
     * 释放预览: the last frame stays on screen, and the next [setCameraPreview] replaces it.
     * Calling it again does nothing.
     */
    fun release() {
        cameraPreview = null
    }
}
