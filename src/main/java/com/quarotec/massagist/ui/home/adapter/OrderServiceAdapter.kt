/*
 * Shows order service entries, each an icon and a title taken from an OrderServiceBean, in rows
 * that BaseQuickAdapter creates and recycles.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemOrderServiceBinding
import com.quarotec.massagist.ui.home.bean.OrderServiceBean
import com.chad.library.adapter4.BaseQuickAdapter

class OrderServiceAdapter : BaseQuickAdapter<OrderServiceBean, OrderServiceAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: OrderServiceBean?) {
        // A null item leaves the recycled row with its previous icon and title.
        item?.let {
            // icon is used as a drawable resource id. setText on the next line picks its TextView
            // overload from the type of title.
            holder.binding.icIcon.setImageResource(it.icon)
            holder.binding.tvText.setText(it.title)
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView adds item views to the parent itself.
     */
    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemOrderServiceBinding = ItemOrderServiceBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
