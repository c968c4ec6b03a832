/*
 * Draws a gray stroked circle on a transparent background. The circle only appears after
 * setBorderWidth has run, because that call sets the stroke width and the view's layout size.
 * onDraw then fits the oval inside a width-by-width square that is centred vertically in the view.
 * The stroke color comes from the gray_999999 resource through colorResToColorId.
 */
package com.quarotec.massagist.ui.home.activity.capture

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.quarotec.massagist.R
import com.quarotec.massagist.extension.colorResToColorId

class CircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    /**
     * While this stays zero, onDraw draws nothing. Once set, it is both the stroke width and twice
     * the inset of the oval.
     */
    private var borderWidth = 0
    /**
     * Created on the first draw and reused after that, so onDraw allocates no new RectF on later
     * frames.
     */
    private var rectF: RectF? = null

    init {
        // Zero is a fully transparent ARGB color, so only the stroked ring is visible.
        setBackgroundColor(0)
        paint.color = R.color.gray_999999.colorResToColorId()
        paint.style = Paint.Style.STROKE
        paint.isAntiAlias = true
        paint.isDither = true
    }

    fun setBorderWidth(circleWidth: Int, borderWidth: Int) {
        this.borderWidth = borderWidth
        // The height is the width plus two border widths, so circleWidth 100 and borderWidth 10
        // give a 100 by 120 view. CENTER_IN_PARENT only takes effect when the parent is a
        // RelativeLayout.
        val layoutParams = RelativeLayout.LayoutParams(circleWidth, circleWidth + 2 * borderWidth)
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
        this.layoutParams = layoutParams
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (borderWidth != 0) {
            paint.strokeWidth = borderWidth.toFloat()
            // The inset is half the border because the stroke straddles the oval's edge. With the
            // 100 by 120 view and border 10, the oval runs from 5,15 to 95,105, and the stroke
            // spans 0..100 by 10..110. An odd border rounds the half down.
            val left = 0 + borderWidth / 2
            val top = (height - width) / 2 + borderWidth / 2
            val right = width - borderWidth / 2
            val bottom = (height - width) / 2 + width - borderWidth / 2
            if (rectF == null) {
                rectF = RectF()
            }
            // Set on every draw, so a new size or border width moves the circle.
            rectF!!.set(
                left.toFloat(), top.toFloat(),
                right.toFloat(),
                bottom.toFloat()
            )
            // A sweep of 360 with useCenter false strokes a closed ring with no lines to the
            // centre.
            canvas.drawArc(rectF!!, 0f, 360f, false, paint)
        }
    }
}
