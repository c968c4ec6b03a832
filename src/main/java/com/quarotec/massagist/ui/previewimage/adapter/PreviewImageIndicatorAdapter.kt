/*
 * Draws one dot per PreviewImageIndicatorBean and shows either its selected or its normal view,
 * according to the bean's selected flag. The adapter never changes the flags. It only reflects
 * them when a row is bound, so moving the highlight means updating the beans and rebinding the
 * affected rows.
 */
package com.quarotec.massagist.ui.previewimage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemPreviewImageIndicatorBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageIndicatorBean
import com.chad.library.adapter4.BaseQuickAdapter

class PreviewImageIndicatorAdapter : BaseQuickAdapter<PreviewImageIndicatorBean, PreviewImageIndicatorAdapter.ViewHolder>() {

    class ViewHolder(parent: ViewGroup, val binding: ItemPreviewImageIndicatorBinding=ItemPreviewImageIndicatorBinding.inflate(LayoutInflater.from(parent.context),parent,false)):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: PreviewImageIndicatorBean?) {
        item?.let {
            // Both views are set explicitly on every bind because rows are recycled and may still
            // show the other state; exactly one of the pair ends up visible.
            if(it.selected){
                visible(holder.binding.viewIndicatorSelected)
                gone(holder.binding.viewIndicatorNormal)
            }else{
                gone(holder.binding.viewIndicatorSelected)
                visible(holder.binding.viewIndicatorNormal)
            }
        }
    }
}
