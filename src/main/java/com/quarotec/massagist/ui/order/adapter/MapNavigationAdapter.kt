/*
 * Binds each NavigationMapItemBean to a row that shows its mapIcon drawable and mapName text.
 * BaseQuickAdapter calls onCreateViewHolder to build a ViewHolder, which inflates
 * ItemMapNavigationBinding itself, and then calls onBindViewHolder to fill that row.
 */
package com.quarotec.massagist.ui.order.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quarotec.massagist.bean.NavigationMapItemBean
import com.quarotec.massagist.databinding.ItemMapNavigationBinding
import com.chad.library.adapter4.BaseQuickAdapter

class MapNavigationAdapter : BaseQuickAdapter<NavigationMapItemBean, MapNavigationAdapter.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: NavigationMapItemBean?) {
        // A null item leaves the row as it was. mapIcon must be a valid drawable resource id,
        // since it goes straight to setImageResource.
        item?.apply {
            holder.binding.ivMapIcon.setImageResource(mapIcon)
            holder.binding.tvMapName.text = mapName
        }
    }

    class ViewHolder(parent: ViewGroup, val binding: ItemMapNavigationBinding = ItemMapNavigationBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
