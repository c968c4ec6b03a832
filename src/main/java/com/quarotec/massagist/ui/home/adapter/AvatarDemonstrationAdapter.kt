/*
 * Fills ItemAvatarDemonstrationBinding rows from AvatarDemonstrationItemBean entries for a
 * BaseQuickAdapter list. Each row shows the item's image and standard icon as drawable resource
 * ids, plus a tips text that is shown only when the tip is not blank.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemAvatarDemonstrationBinding
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.home.bean.AvatarDemonstrationItemBean
import com.chad.library.adapter4.BaseQuickAdapter

class AvatarDemonstrationAdapter :
    BaseQuickAdapter<AvatarDemonstrationItemBean, AvatarDemonstrationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    /**
     * A null item binds nothing, so a recycled row keeps whatever an earlier item set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: AvatarDemonstrationItemBean?) {
        item?.let {
            holder.binding.rivDemonstrationImage.setImageResource(it.image)
            holder.binding.ivAvatarStandardIcon.setImageResource(it.standardIcon)
            // isNotBlank sends an empty or whitespace-only tip to the gone branch. Both branches
            // are needed because a recycled row may still carry the visibility left by a previous
            // item.
            if (it.standardTips.isNotBlank()) {
                holder.binding.tvAvatarStandardTipsText.visible()
                holder.binding.tvAvatarStandardTipsText.text = it.standardTips
            } else {
                holder.binding.tvAvatarStandardTipsText.gone()
            }
        }
    }

    /**
     * Inflates the row with attachToRoot false, because RecyclerView attaches item views itself.
     * The binding defaults to one built from parent.
     */
    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemAvatarDemonstrationBinding = ItemAvatarDemonstrationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
