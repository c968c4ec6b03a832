/*
 * Draws the trailing load-more row under a list, showing a loading, error or end view for the
 * LoadState the base TrailingLoadStateAdapter passes in. onCreateViewHolder inflates the row and
 * wires the error view to retry. onBindViewHolder then sets vertical padding from the decoration
 * type and picks which of the three views is visible.
 */
package com.quarotec.massagist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R
import com.quarotec.massagist.app.Constant.RecyclerViewDecorationType
import com.quarotec.massagist.databinding.ViewAdapterLoadMoreBinding
import com.quarotec.massagist.extension.dimenResToInt
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.visible
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter

/**
 * 自定义实现加载更多 [LoadState] 状态
 *
 * @param decorationType    [RecyclerView.ItemDecoration]类型[com.quarotec.massagist.app.Constant.RecyclerViewDecorationType]
 * @param lastItemAddDecoration 最后一项是否应用[decorationType]对应的边距
 */
class LoadMoreAdapter(
    private val decorationType: Int = RecyclerViewDecorationType.DECORATION_TYPE_THICK,
    private val lastItemAddDecoration: Boolean = true
) : TrailingLoadStateAdapter<LoadMoreAdapter.LoadMoreViewHolder>() {

    class LoadMoreViewHolder(val binding: ViewAdapterLoadMoreBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadMoreViewHolder {
        val binding = ViewAdapterLoadMoreBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        val viewHolder = LoadMoreViewHolder(binding)

        /**
         * Tapping the error view calls invokeFailRetry from the base adapter; the listener is
         * attached once when the holder is created, not on every bind.
         */
        binding.loadMoreError.setOnClickListener {
            invokeFailRetry()
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: LoadMoreViewHolder, loadState: LoadState) {
        // Top padding follows the decoration type: DECORATION_TYPE_DEFAULT gives dp_16,
        // DECORATION_TYPE_THICK gives dp_8, and any other value gives 0.
        val top = when (decorationType) {
            RecyclerViewDecorationType.DECORATION_TYPE_DEFAULT -> dimenResToInt(R.dimen.dp_16)
            RecyclerViewDecorationType.DECORATION_TYPE_THICK -> dimenResToInt(R.dimen.dp_8)
            else -> 0
        }
        // Bottom padding repeats that mapping only when lastItemAddDecoration is true; when it is
        // false the bottom is always dp_16. For example, THICK with true gives dp_8 top and dp_8
        // bottom, while THICK with false gives dp_8 top and dp_16 bottom.
        val bottom = if (lastItemAddDecoration) when (decorationType) {
            RecyclerViewDecorationType.DECORATION_TYPE_DEFAULT -> dimenResToInt(R.dimen.dp_16)
            RecyclerViewDecorationType.DECORATION_TYPE_THICK -> dimenResToInt(R.dimen.dp_8)
            else -> 0
        } else dimenResToInt(R.dimen.dp_16)

        // Padding is applied only while a view has no vertical padding. A recycled holder
        // therefore keeps the values from its first bind, and a view that already has nonzero top
        // or bottom padding is left as it is.
        if (holder.binding.loadMoreLoading.paddingTop == 0 && holder.binding.loadMoreLoading.paddingBottom == 0) {
            holder.binding.loadMoreLoading.setPadding(0, top, 0, bottom)
        }

        if (holder.binding.loadMoreError.paddingTop == 0 && holder.binding.loadMoreError.paddingBottom == 0) {
            holder.binding.loadMoreError.setPadding(0, top, 0, bottom)
        }

        if (holder.binding.loadMoreEnd.paddingTop == 0 && holder.binding.loadMoreEnd.paddingBottom == 0) {
            holder.binding.loadMoreEnd.setPadding(0, top, 0, bottom)
        }

        // Exactly one view shows for Loading, for Error, or for NotLoading with
        // endOfPaginationReached. NotLoading before the end and None hide all three, leaving the
        // row with no visible state view.
        when (loadState) {
            is LoadState.NotLoading -> if (loadState.endOfPaginationReached) {
                gone(holder.binding.loadMoreLoading)
                gone(holder.binding.loadMoreError)
                visible(holder.binding.loadMoreEnd)
            } else {
                gone(holder.binding.loadMoreLoading)
                gone(holder.binding.loadMoreError)
                gone(holder.binding.loadMoreEnd)
            }
            is LoadState.Loading -> {
                visible(holder.binding.loadMoreLoading)
                gone(holder.binding.loadMoreError)
                gone(holder.binding.loadMoreEnd)
            }
            is LoadState.Error -> {
                gone(holder.binding.loadMoreLoading)
                visible(holder.binding.loadMoreError)
                gone(holder.binding.loadMoreEnd)
            }
            is LoadState.None -> {
                gone(holder.binding.loadMoreLoading)
                gone(holder.binding.loadMoreError)
                gone(holder.binding.loadMoreEnd)
            }
        }
    }

}
