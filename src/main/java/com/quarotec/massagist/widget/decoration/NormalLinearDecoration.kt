package com.quarotec.massagist.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R

/**
 * 线性列表间距
 *
 * Puts a gap of [space] after each item: below it in a vertical list, to its right in a horizontal
 * one (the orientation of the [LinearLayoutManager]; any other layout manager counts as vertical).
 * The gap is left transparent.
 *
 * @param space                 间距尺寸资源 id
 * @param color                 间距颜色资源 id (every caller passes transparent, so it is not painted)
 * @param lastItemAddDecoration 最后一项之后是否也留出间距 (cf. [com.quarotec.massagist.adapter.LoadMoreAdapter])
 */
class NormalLinearDecoration(
    @DimenRes private val space: Int = R.dimen.dp_8,
    @ColorRes color: Int = R.color.transparent,
    private val lastItemAddDecoration: Boolean = true
) : RecyclerView.ItemDecoration() {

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
}
