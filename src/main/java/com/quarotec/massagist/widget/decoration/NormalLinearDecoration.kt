package com.quarotec.massagist.widget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R

/**
 * 线性列表间距
 *
 * Puts a gap of [space] after each item: below it in a vertical list, to its right in a horizontal
 * one (the orientation of the [LinearLayoutManager]; any other layout manager counts as vertical).
 * The gap is filled with [color]; the default transparent colour draws nothing.
 *
 * @param space                 间距尺寸资源 id
 * @param color                 间距颜色资源 id
 * @param lastItemAddDecoration 最后一项之后是否也留出间距 (cf. [com.quarotec.massagist.adapter.LoadMoreAdapter])
 */
class NormalLinearDecoration(
    @DimenRes private val space: Int = R.dimen.dp_8,
    @ColorRes private val color: Int = R.color.transparent,
    private val lastItemAddDecoration: Boolean = true
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val bounds = Rect()

    private fun isVertical(parent: RecyclerView): Boolean =
        (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val isLastItem = position == state.itemCount - 1
        if (isLastItem && !lastItemAddDecoration) return
        val spaceSize = parent.resources.getDimensionPixelSize(space)
        if (isVertical(parent)) outRect.set(0, 0, 0, spaceSize) else outRect.set(0, 0, spaceSize, 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, color)
        if (paint.alpha == 0) return
        val vertical = isVertical(parent)
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val childLeft = child.left + child.translationX
            val childTop = child.top + child.translationY
            if (vertical) {
                // The gap below the item.
                val top = childTop + child.height
                canvas.drawRect(bounds.left.toFloat(), top, bounds.right.toFloat(), bounds.bottom + child.translationY, paint)
            } else {
                // The gap to the right of the item.
                val left = childLeft + child.width
                canvas.drawRect(left, bounds.top.toFloat(), bounds.right + child.translationX, bounds.bottom.toFloat(), paint)
            }
        }
    }
}
