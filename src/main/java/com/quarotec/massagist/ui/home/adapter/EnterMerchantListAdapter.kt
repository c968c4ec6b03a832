/*
 * Shows one merchant summary per row from EnterMerchantBean.ListBean: a logo, the name, and four
 * labelled figures. Each figure is a literal prefix joined to a field value, and BaseQuickAdapter
 * supplies the items and recycles the rows.
 */
package com.quarotec.massagist.ui.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.databinding.ItemEnterMerchantListBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.ui.home.bean.EnterMerchantBean
import com.chad.library.adapter4.BaseQuickAdapter

class EnterMerchantListAdapter : BaseQuickAdapter<EnterMerchantBean.ListBean, EnterMerchantListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: EnterMerchantBean.ListBean?) {
        // Null items bind nothing, so a recycled row keeps the previous merchant's content.
        item?.let {
            // logo_url and the four figure fields pass through formatNullString, while
            // supplier_name is assigned unchanged.
            holder.binding.rivMerchantImage.loadImage(formatNullString(it.logo_url))
            holder.binding.tvMerchantName.text = it.supplier_name
            // Each label is rebuilt on every bind by concatenating the literal prefix and the
            // value, so changing a prefix means editing these four lines.
            holder.binding.tvMerchantOpenTime.text = "开店时长：" + formatNullString(it.entry_text)
            holder.binding.tvMerchantGoodComment.text = "好评率：" + formatNullString(it.high_evaluate_text)
            holder.binding.tvMerchantServiceCount.text = "服务次数：" + formatNullString(it.order_count)
            holder.binding.tvMerchantCommentNumber.text = "评价：" + formatNullString(it.comment_count)
        }
    }

    class ViewHolder(
        parent: ViewGroup,
        val binding: ItemEnterMerchantListBinding = ItemEnterMerchantListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
