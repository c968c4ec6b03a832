package com.quarotec.massagist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quarotec.massagist.R

/**
 * 圆形 / 圆角图片控件
 *
 * Whatever the image is (a resource, a Glide drawable, a placeholder colour), it is drawn clipped to
 * a circle or to a rounded rectangle, over an optional fill colour.
 *
 * Attributes (R.styleable.RoundImageView):
 * - riv_type: enum, `circle` = 0 (a circle of the smaller side, centred), `round` = 1 (the whole view
 *   with corners of riv_radius). Default `round`, so with no radius the image is a plain rectangle.
 * - riv_radius: dimension, corner radius for `round`. Default 0.
 * - riv_background_color: color, fill under the image inside the shape. Default transparent.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        /** riv_type: 圆形 */
        const val TYPE_CIRCLE = 0

        /** riv_type: 圆角矩形 */
        const val TYPE_ROUND = 1
    }

    private val type: Int
    private val radius: Float
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 清除形状以外区域的画笔 (配合反向填充的路径) */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
    private val shapePath = Path()
    private val outsidePath = Path().apply { fillType = Path.FillType.INVERSE_WINDING }
    private val rect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        type = typedArray.getInt(R.styleable.RoundImageView_riv_type, TYPE_ROUND)
        radius = typedArray.getDimension(R.styleable.RoundImageView_riv_radius, 0f)
        backgroundPaint.color = typedArray.getColor(R.styleable.RoundImageView_riv_background_color, Color.TRANSPARENT)
        typedArray.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shapePath.reset()
        if (type == TYPE_CIRCLE) {
            shapePath.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
        } else {
            rect.set(0f, 0f, w.toFloat(), h.toFloat())
            shapePath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        }
        outsidePath.reset()
        outsidePath.addPath(shapePath)
        outsidePath.fillType = Path.FillType.INVERSE_WINDING
    }

    override fun onDraw(canvas: Canvas) {
        if (width == 0 || height == 0) {
            super.onDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        if (backgroundPaint.color != Color.TRANSPARENT) {
            canvas.drawPath(shapePath, backgroundPaint)
        }
        super.onDraw(canvas)
        // Everything outside the shape is cleared from the layer, with anti-aliased edges.
        canvas.drawPath(outsidePath, clearPaint)
        canvas.restoreToCount(layer)
    }
}
