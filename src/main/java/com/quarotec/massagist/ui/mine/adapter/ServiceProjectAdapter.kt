/*
 * Binds ServiceProjectBean.ListBean entries to rows showing image, name, duration and price. Each
 * holder inflates its own binding from the parent, and onBindViewHolder fills it. Every field goes
 * through formatNullString before it reaches a view.
 */
package com.quarotec.massagist.ui.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.ItemServiceProjectBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.mine.bean.ServiceProjectBean
import com.chad.library.adapter4.BaseQuickAdapter

class ServiceProjectAdapter : BaseQuickAdapter<ServiceProjectBean.ListBean,ServiceProjectAdapter.ViewHolder>(){

    class ViewHolder(parent: ViewGroup,val binding : ItemServiceProjectBinding = ItemServiceProjectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: ServiceProjectBean.ListBean?) {
        /**
         * A null item is skipped, so a recycled row keeps its old content.
         */
        item?.let {
            holder.binding.rivServiceImage.loadImage(it.service_image_url.formatNullString())
            holder.binding.tvServiceName.text = it.goods_name.formatNullString()
            // The duration is text concatenation, not arithmetic. A service_time of "60" becomes
            // "60" followed by the minute string resource.
            holder.binding.tvServiceTime.text = it.service_time.formatNullString() + R.string.minute.stringResToString()
            // A price of "198" becomes "￥198 / " followed by the ren_ci string resource. The price
            // is shown as sent, with no number formatting.
            holder.binding.tvServicePrice.text = "￥"+it.price.formatNullString() + " / " + R.string.ren_ci.stringResToString()
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }
}
