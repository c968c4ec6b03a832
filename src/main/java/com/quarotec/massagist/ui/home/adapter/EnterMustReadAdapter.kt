/*
 * Renders titled text blocks from CustomItemBean.ListBean. The title is shown directly, and the
 * content list is joined into one string. When there is no content, the row falls back to the
 * R.string.none text.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R
import com.quarotec.massagist.bean.CustomItemBean
import com.quarotec.massagist.databinding.ItemEnterMustReadBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.stringResToString
import com.chad.library.adapter4.BaseQuickAdapter

class EnterMustReadAdapter : BaseQuickAdapter<CustomItemBean.ListBean, EnterMustReadAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: CustomItemBean.ListBean?) {
        item?.let {
            holder.binding.tvTitle.text = formatNullString(it.title)
            val contentList = it.content
            // isNullOrEmpty treats a missing list and an empty list alike, so both go to the none
            // string.
            if (!contentList.isNullOrEmpty()) {
                val sb = StringBuilder()
                // A single entry is shown exactly as it is, with no trailing newline.
                if (contentList.size == 1) {
                    sb.append(contentList[0])
                } else {
                    // With two or more entries, every entry gets a newline after it, so a list of
                    // "a" and "b" becomes "a\nb\n", ending in a newline.
                    for (value in contentList) {
                        sb.append(value).append("\n")
                    }
                }
                holder.binding.tvContent.text = sb.toString()
            } else {
                holder.binding.tvContent.text = stringResToString(R.string.none)
            }
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
     */
    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemEnterMustReadBinding = ItemEnterMustReadBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
