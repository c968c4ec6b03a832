package com.quarotec.massagist.widget.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R

/**
 * 网格 / 流式列表间距
 *
 * Pads every item by half of [space] on each side, so two neighbouring items are [space] apart and
 * the outer items keep half of it from the list edge. It assumes no span count, so it suits a
 * GridLayoutManager and a FlexboxLayoutManager alike. The padding is filled with [color]; the
 * default transparent colour draws nothing.
 *
 * @param space 间距尺寸资源 id
 * @param color 间距颜色资源 id
 */
class NormalGridDecoration(
    @DimenRes private val space: Int = R.dimen.dp_8,
    @ColorRes private val color: Int = R.color.transparent
) : RecyclerView.ItemDecoration() {

    private val paint = Paint()
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spaceSize = parent.resources.getDimensionPixelSize(space)
        val start = spaceSize / 2
        // An odd size gives the extra pixel to the right and bottom, keeping the total gap exact.
        val end = spaceSize - start
        outRect.set(start, start, end, end)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        paint.color = ContextCompat.getColor(parent.context, color)
        if (paint.alpha == 0) return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            bounds.offset(child.translationX.toInt(), child.translationY.toInt())
            val left = (child.left + child.translationX.toInt()).toFloat()
            val top = (child.top + child.translationY.toInt()).toFloat()
            val right = left + child.width
            val bottom = top + child.height
            // Four bands around the item: above, below, left and right.
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), top, paint)
            canvas.drawRect(bounds.left.toFloat(), bottom, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), top, left, bottom, paint)
            canvas.drawRect(right, top, bounds.right.toFloat(), bottom, paint)
        }
    }
}
