/*
 * Shows a list of plain strings, one per row, in each row's tagText view. The holder inflates its
 * own binding from the parent, and onBindViewHolder only copies the string in.
 */
package com.quarotec.massagist.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemServiceTagBinding
import com.quarotec.massagist.extension.formatNullString
import com.chad.library.adapter4.BaseQuickAdapter

class ServiceTagAdapter : BaseQuickAdapter<String,ServiceTagAdapter.ViewHolder>(){

    class ViewHolder(parent: ViewGroup,val binding : ItemServiceTagBinding = ItemServiceTagBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: String?) {
        /**
         * Unlike the other adapters, a null item is still bound, through formatNullString, so the
         * row's earlier text is replaced.
         */
        holder.binding.tagText.text = item.formatNullString()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}
