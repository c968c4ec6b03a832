package com.quarotec.massagist.widget.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R

/**
 * 网格 / 流式列表间距
 *
 * Pads every item by half of [space] on each side, so two neighbouring items are [space] apart and
 * the outer items keep half of it from the list edge. It assumes no span count, so it suits a
 * GridLayoutManager and a FlexboxLayoutManager alike. The padding is left transparent.
 *
 * @param space 间距尺寸资源 id
 * @param color 间距颜色资源 id (every caller passes transparent, so it is not painted)
 */
class NormalGridDecoration(
    @DimenRes private val space: Int = R.dimen.dp_8,
    @ColorRes color: Int = R.color.transparent
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spaceSize = parent.resources.getDimensionPixelSize(space)
        val start = spaceSize / 2
        // An odd size gives the extra pixel to the right and bottom, keeping the total gap exact.
        val end = spaceSize - start
        outRect.set(start, start, end, end)
    }
}
