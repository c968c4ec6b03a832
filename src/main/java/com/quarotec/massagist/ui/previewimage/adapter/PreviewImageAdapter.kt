/*
 * Shows a list of preview images. Each PreviewImageBean's network url and local path are passed,
 * with the row's progress bar, to the loadPreviewImage extension, which does the loading. The
 * adapter holds no state beyond BaseQuickAdapter's item list.
 */
package com.quarotec.massagist.ui.previewimage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quarotec.massagist.databinding.ItemPreviewImageBinding
import com.quarotec.massagist.extension.loadPreviewImage
import com.quarotec.massagist.ui.previewimage.bean.PreviewImageBean
import com.chad.library.adapter4.BaseQuickAdapter
import androidx.recyclerview.widget.RecyclerView

class PreviewImageAdapter : BaseQuickAdapter<PreviewImageBean, PreviewImageAdapter.ViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    class ViewHolder(parent: ViewGroup, val binding: ItemPreviewImageBinding=ItemPreviewImageBinding.inflate(LayoutInflater.from(parent.context),parent,false)):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: PreviewImageBean?) {
        // A null item skips binding, so a recycled row keeps whatever image it last showed.
        item?.let {
            holder.binding.ivImage.loadPreviewImage(it.url,it.path,holder.binding.progressBar)
        }
    }
}
