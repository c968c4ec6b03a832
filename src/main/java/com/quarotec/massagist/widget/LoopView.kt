/*
 * Implements a scrolling wheel picker of strings with a fractional scroll position, scrollOffset,
 * measured in rows. Touch input, flings through Scroller and the settle animation all change
 * scrollOffset. computeScroll feeds the Scroller's pixel position back into it, and onDraw draws
 * the rows from it. The Scroller works in pixels, so fling and settleTo multiply by itemHeight()
 * and computeScroll divides by it. currentPosition is scrollOffset rounded and clamped. The
 * setters cancel any running scroll before they move the offset.
 */
package com.quarotec.massagist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.annotation.DimenRes
import com.quarotec.massagist.R
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 滚轮选择控件
 *
 * The rows share the view height equally: a view of height H showing [setTextVisibleCount] rows has
 * rows of H / count. The middle row lies between two divider lines and is drawn in the centre colour
 * and size; the others use the outer colour and size. Dragging scrolls the rows, a fling keeps them
 * moving, and every scroll settles with a row exactly in the middle. A tap on an outer row scrolls it
 * to the middle.
 *
 * Attributes (R.styleable.LoopView): lv_center_text_color / lv_outer_text_color / lv_divider_color
 * (color), lv_center_text_size / lv_outer_text_size (dimension), lv_text_visible_count (integer,
 * default 5).
 */
class LoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The rows, kept in order. The list can be empty, and then nothing is drawn and touches fall
     * through to View.
     */
    private val items = mutableListOf<String>()
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = dp(1f) }
    private var textVisibleCount = 5

    /** 滚动偏移, 以行为单位: 0 表示第 0 行位于中间 */
    private var scrollOffset = 0f
    /**
     * The Scroller drives both the fling and the 250 ms settle. Its Y value is scrollOffset ×
     * itemHeight in pixels.
     */
    private val scroller = Scroller(context)
    /**
     * The velocity tracker is obtained on the first touch and recycled on up or cancel.
     */
    private var velocityTracker: VelocityTracker? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private var lastTouchY = 0f
    private var downTouchY = 0f
    /**
     * isDragging stays false until the finger has moved more than touchSlop from downTouchY. That
     * is how a tap is told apart from a drag.
     */
    private var isDragging = false

    /** 字体, 同时作用于中间与外侧文字 */
    var typeface: Typeface = Typeface.DEFAULT
        set(value) {
            field = value
            centerPaint.typeface = value
            outerPaint.typeface = value
            invalidate()
        }

    /** 当前选中位置, 无数据时为 0 */
    val currentPosition: Int
        get() = if (items.isEmpty()) 0 else normalize(scrollOffset.roundToInt())

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoopView)
        centerPaint.color = typedArray.getColor(R.styleable.LoopView_lv_center_text_color, Color.parseColor("#333333"))
        outerPaint.color = typedArray.getColor(R.styleable.LoopView_lv_outer_text_color, Color.parseColor("#9B9B9B"))
        centerPaint.textSize = typedArray.getDimension(R.styleable.LoopView_lv_center_text_size, sp(15f))
        outerPaint.textSize = typedArray.getDimension(R.styleable.LoopView_lv_outer_text_size, sp(14f))
        dividerPaint.color = typedArray.getColor(R.styleable.LoopView_lv_divider_color, Color.parseColor("#EEEEEE"))
        // The count is kept at least 1, since itemHeight divides the height by it.
        textVisibleCount = typedArray.getInt(R.styleable.LoopView_lv_text_visible_count, 5).coerceAtLeast(1)
        typedArray.recycle()
    }

    /** 设置可见行数 */
    fun setTextVisibleCount(count: Int) {
        // A new count changes both the measured height and the row height, so the view is laid out
        // again and not just redrawn.
        textVisibleCount = count.coerceAtLeast(1)
        requestLayout()
        invalidate()
    }

    /** 设置中间文字大小, 传入 dimen 资源 id (如 R.dimen.sp_15) */
    fun setCenterTextSize(@DimenRes textSizeResId: Int) {
        centerPaint.textSize = resources.getDimension(textSizeResId)
        invalidate()
    }

    /** 设置外侧文字大小, 传入 dimen 资源 id (如 R.dimen.sp_14) */
    fun setOuterTextSize(@DimenRes textSizeResId: Int) {
        outerPaint.textSize = resources.getDimension(textSizeResId)
        invalidate()
    }

    /** 设置数据, 选中位置超出新数据时回到 0 */
    fun setItemData(list: List<String>) {
        // The position is read before the list is replaced. If it was 8 and the new list has 5
        // items, the selection goes back to 0. If it was 3, row 3 stays selected.
        val position = currentPosition
        items.clear()
        items.addAll(list)
        // The running scroll is stopped first. Otherwise computeScroll would keep overwriting
        // scrollOffset with positions from the old data.
        scroller.forceFinished(true)
        scrollOffset = if (position < items.size) position.toFloat() else 0f
        invalidate()
    }

    /** 设置选中位置, 越界时取最近的有效位置 */
    fun setCurrentPosition(position: Int) {
        scroller.forceFinished(true)
        scrollOffset = if (items.isEmpty()) 0f else position.coerceIn(0, items.size - 1).toFloat()
        invalidate()
    }

    /**
     * For example, a 500 px view with 5 visible rows gives rows of 100 px. Padding is not
     * subtracted.
     */
    private fun itemHeight(): Float = height.toFloat() / textVisibleCount

    /**
     * This needs a non-empty list. With no items the upper bound is -1, which coerceIn rejects.
     * currentPosition checks for an empty list before calling it.
     */
    private fun normalize(index: Int): Int = index.coerceIn(0, items.size - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each row is measured at twice the larger text size. At 45 px text and 5 rows, that asks
        // for 450 px plus padding, and the measure spec can override it.
        val rowHeight = maxOf(centerPaint.textSize, outerPaint.textSize) * 2
        setMeasuredDimension(
            resolveSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((rowHeight * textVisibleCount).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero height would make the row height 0, so nothing is drawn before layout.
        if (height == 0) return
        val rowHeight = itemHeight()
        val centerY = height / 2f
        // The dividers are half a row above and below the centre. With an even count such as 4 in
        // a 400 px view, the rows centred at 0 and 400 show only half.
        val dividerTop = centerY - rowHeight / 2
        val dividerBottom = centerY + rowHeight / 2
        if (items.isNotEmpty()) {
            // Every row is drawn in three clipped bands, so a row crossing a divider changes colour
            // exactly at the line.
            drawRows(canvas, outerPaint, 0f, dividerTop)
            drawRows(canvas, centerPaint, dividerTop, dividerBottom)
            drawRows(canvas, outerPaint, dividerBottom, height.toFloat())
        }
        canvas.drawLine(0f, dividerTop, width.toFloat(), dividerTop, dividerPaint)
        canvas.drawLine(0f, dividerBottom, width.toFloat(), dividerBottom, dividerPaint)
    }

    private fun drawRows(canvas: Canvas, paint: Paint, clipTop: Float, clipBottom: Float) {
        val rowHeight = itemHeight()
        val centerY = height / 2f
        // The rows drawn run from one row before the top to one row after the bottom. At offset
        // 7.4 with 5 rows, first is 7 − 2 − 1 = 4 and the loop covers 4 to 10. Rows partly
        // scrolled in are drawn too, and the clip hides the rest.
        val first = scrollOffset.toInt() - textVisibleCount / 2 - 1
        // ascent is negative, so this shift moves the baseline until the glyphs are centred on the
        // row's middle.
        val baselineShift = -(paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        canvas.save()
        canvas.clipRect(0f, clipTop, width.toFloat(), clipBottom)
        for (index in first..first + textVisibleCount + 2) {
            if (index < 0 || index >= items.size) continue
            // A row's centre is its distance from the offset in rows, times the row height. Row 7
            // at offset 7.4 is drawn 0.4 rows above the centre.
            val rowCenterY = centerY + (index - scrollOffset) * rowHeight
            canvas.drawText(items[index], width / 2f, rowCenterY + baselineShift, paint)
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (items.isEmpty() || height == 0) return super.onTouchEvent(event)
        // The tracker is reused across one gesture and recorded before the action is handled, so
        // the up event is counted in the velocity.
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Touching down stops any fling or settle, so the wheel halts under the finger.
                scroller.forceFinished(true)
                // Keeps a bottom sheet or scrolling parent from taking over the vertical drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                lastTouchY = event.y
                downTouchY = event.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging && abs(event.y - downTouchY) > touchSlop) isDragging = true
                if (isDragging) {
                    // Moving the finger down lowers the offset and brings earlier rows to the
                    // middle. A 100 px move with 100 px rows changes the offset by 1. The offset
                    // is clamped to the first and last row, so the list does not wrap.
                    scrollOffset = clampOffset(scrollOffset - (event.y - lastTouchY) / itemHeight())
                    invalidate()
                }
                lastTouchY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // The velocity is in pixels per second. It is negated for fling because a downward
                // swipe, which is a positive velocity, must decrease the offset.
                tracker.computeCurrentVelocity(1000)
                val velocityY = tracker.yVelocity
                if (isDragging && abs(velocityY) > minFlingVelocity) {
                    fling(-velocityY.toInt())
                } else if (!isDragging) {
                    // A tap scrolls the tapped row to the middle.
                    settleTo(scrollOffset.roundToInt() + ((event.y - height / 2f) / itemHeight()).roundToInt())
                    // The row offset is the tap's distance from the centre, counted in rows. At y
                    // 430 in a 500 px view with 100 px rows, that is (430 − 250) / 100 = 1.8,
                    // which rounds to 2, so the row two below moves up to the middle.
                    performClick()
                } else {
                    settleTo(scrollOffset.roundToInt())
                }
                recycleTracker()
            }
            MotionEvent.ACTION_CANCEL -> {
                settleTo(scrollOffset.roundToInt())
                recycleTracker()
            }
        }
        // Every event is consumed once there is data, so the view keeps receiving the rest of the
        // gesture.
        return true
    }

    /**
     * performClick is overridden so the tap path calls it explicitly, as View expects of views
     * that handle touches themselves.
     */
    override fun performClick(): Boolean = super.performClick()

    private fun recycleTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    /**
     * The offset must stay between 0 and the last index. This assumes a non-empty list, which
     * onTouchEvent checks before any call reaches here.
     */
    private fun clampOffset(offset: Float): Float = offset.coerceIn(0f, (items.size - 1).toFloat())

    private fun fling(velocityY: Int) {
        val rowHeight = itemHeight()
        val startY = (scrollOffset * rowHeight).roundToInt()
        // The Scroller's bounds run from 0 to the last row's pixel position. A fling therefore
        // stops at the ends of the list.
        scroller.fling(0, startY, 0, velocityY, 0, 0, 0, ((items.size - 1) * rowHeight).toInt())
        // The fling ends on a row boundary, so no extra settle is needed.
        val finalRow = clampOffset((scroller.finalY / rowHeight).roundToInt().toFloat())
        // The predicted end is moved to the nearest row. For example, a finalY of 437 with 100 px
        // rows becomes row 4, which is 400 px. This changes only where the fling ends, not its
        // starting speed.
        scroller.finalY = (finalRow * rowHeight).roundToInt()
        postInvalidateOnAnimation()
    }

    private fun settleTo(row: Int) {
        val rowHeight = itemHeight()
        val target = clampOffset(row.toFloat())
        val startY = (scrollOffset * rowHeight).roundToInt()
        // The settle animates over 250 ms from the current pixel position to the target row,
        // clamped to the list.
        scroller.startScroll(0, startY, 0, (target * rowHeight).roundToInt() - startY, 250)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset() && height > 0) {
            // The Scroller's pixel position is turned back into rows each frame. The height check
            // keeps it from dividing by a zero row height.
            scrollOffset = scroller.currY / itemHeight()
            // On the last frame the offset is rounded to a whole row, which removes the pixel
            // rounding left by the conversions.
            if (scroller.isFinished) scrollOffset = scrollOffset.roundToInt().toFloat()
            postInvalidateOnAnimation()
        }
    }

    /**
     * dp and sp convert with the display metrics. They are used while the fields and init run, for
     * the 1 dp divider and the default text sizes.
     */
    private fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    private fun sp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
