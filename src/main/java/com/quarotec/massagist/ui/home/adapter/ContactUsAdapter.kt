/*
 * Shows a list of plain strings, one per ItemContactUsBinding row, each with a fixed phrase styled
 * in the green_19A19C color.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.ItemContactUsBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.richTextColor
import com.chad.library.adapter4.BaseQuickAdapter

class ContactUsAdapter : BaseQuickAdapter<String, ContactUsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: String?) {
        // Unlike the other adapters here, a null item is not skipped. It is handed to
        // formatNullString, and richTextColor then gets the fixed phrase and the color resource.
        holder.binding.tvText.text = formatNullString(item).richTextColor("（技师APP-我的）", R.color.green_19A19C)
    }

    /**
     * Inflated with attachToRoot false so that RecyclerView adds the row to its parent itself.
     */
    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemContactUsBinding = ItemContactUsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
