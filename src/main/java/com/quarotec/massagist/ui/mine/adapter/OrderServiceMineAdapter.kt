/*
 * Binds OrderServiceBean items to rows that each show an icon and a title. onCreateViewHolder
 * passes only the parent, and the holder inflates its own binding through the default constructor
 * argument without attaching it. onBindViewHolder then fills that binding.
 */
package com.quarotec.massagist.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemOrderServiceMineBinding
import com.quarotec.massagist.ui.home.bean.OrderServiceBean
import com.chad.library.adapter4.BaseQuickAdapter

class OrderServiceMineAdapter : BaseQuickAdapter<OrderServiceBean, OrderServiceMineAdapter.ViewHolder>(){

    class ViewHolder(parent: ViewGroup,val binding : ItemOrderServiceMineBinding = ItemOrderServiceMineBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: OrderServiceBean?) {
        /**
         * A null item is skipped, so a recycled row keeps whatever it showed before.
         */
        item?.let {
            // icon is passed to setImageResource, so it must hold a drawable resource id.
            holder.binding.icIcon.setImageResource(it.icon)
            holder.binding.tvText.setText(it.title)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}
