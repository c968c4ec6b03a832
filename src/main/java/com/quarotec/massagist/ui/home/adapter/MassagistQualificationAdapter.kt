/*
 * Lists qualification entries from MassagistQualificationBean.QualificationBean, with each row
 * showing the entry's name and an image loaded from its url through the loadImage extension.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemMassagistQualificationBinding
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.ui.home.bean.MassagistQualificationBean
import com.chad.library.adapter4.BaseQuickAdapter

class MassagistQualificationAdapter :
    BaseQuickAdapter<MassagistQualificationBean.QualificationBean, MassagistQualificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MassagistQualificationBean.QualificationBean?) {
        // Null items are skipped, so a recycled row keeps the earlier entry's name and image.
        item?.let {
            holder.binding.tvName.text = it.name
            // Unlike the merchant adapter, url goes straight to loadImage without passing through
            // formatNullString.
            holder.binding.rivImage.loadImage(it.url)
        }
    }

    /**
     * The binding is inflated from the parent's context with attachToRoot false, as RecyclerView
     * rows require.
     */
    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemMassagistQualificationBinding = ItemMassagistQualificationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
