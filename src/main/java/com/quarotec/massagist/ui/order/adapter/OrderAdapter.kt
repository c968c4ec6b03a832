/*
 * Renders each order as a list row showing its number, status, service image, name, price and
 * duration, appointment time, total amount, fare and sign-in controls. BaseQuickAdapter creates a
 * ViewHolder that inflates ItemOrderBinding, then onBindViewHolder fills that row from one
 * OrderListBean.ListBean. Nullable fields pass through formatNullString before display. The price
 * text uses size spans so the currency sign and the decimal part are drawn smaller.
 */
package com.quarotec.massagist.ui.order.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.quarotec.massagist.R
import com.quarotec.massagist.databinding.ItemOrderBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.spToTextSizeInt
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.extension.loadImage
import com.quarotec.massagist.ui.order.bean.OrderListBean
import com.chad.library.adapter4.BaseQuickAdapter

class OrderAdapter : BaseQuickAdapter<OrderListBean.ListBean, OrderAdapter.ViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: OrderListBean.ListBean?) {
        item?.apply {
            holder.binding.tvOrderNumber.text = R.string.order_sn_colon.stringResToString() + order_sn.formatNullString()
            holder.binding.tvOrderStatus.text = status_text.formatNullString()
            // Service image, name, price and duration come only from the nested goodsInfo, so
            // these views are set only when it is non-null.
            goodsInfo?.apply {
                holder.binding.rivProjectImage.loadImage(thumb_url.formatNullString())
                holder.binding.tvServiceName.text = goods_name.formatNullString()
                //构建 SpannableStringBuilder
                val price = "￥${goods_price.formatNullString()}"
                // For example, a price of 12.50 gives "￥12.50": the sign covers span 0..1 and
                // ".50" covers span 3..6. Both spans use sp_12 in dip units, while "￥12" has no
                // dot, so only the sign is shrunk.
                holder.binding.tvServicePrice.text = SpannableStringBuilder(price).apply {
                    //设置"￥"字符串尺寸
                    setSpan(
                        AbsoluteSizeSpan(R.dimen.sp_12.spToTextSizeInt(), true),
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    //设置小数部分字符串尺寸
                    val dotIndex = price.indexOf(".")
                    if (dotIndex >= 0) {
                        setSpan(
                            AbsoluteSizeSpan(R.dimen.sp_12.spToTextSizeInt(), true),
                            dotIndex,
                            price.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The service time is shown as the raw service_time followed by the localized
                // minute unit.
                holder.binding.tvServiceTime.text = service_time.formatNullString() + R.string.minute.stringResToString()
            }
            holder.binding.tvAppointmentTime.text = best_time_text.formatNullString()
            holder.binding.tvAggregate.text = "￥${order_amount.formatNullString()}"
            holder.binding.tvFare.text = "￥${shipping_fee.formatNullString()}"
            //如果请求数据的showSignIn不等于0，且arrive_time为空或者"0"显示签到按钮否则隐藏
            if ("0" != showSignIn) {
                if (arrive_time.isNullOrBlank() || "0" == arrive_time) {
                    holder.binding.tvSignIn.visible()
                } else {
                    holder.binding.tvSignIn.gone()
                }
            } else {
                holder.binding.tvSignIn.gone()
            }
            //如果arrive_time有值且不等于"0"，显示已签到按钮否则隐藏
            if (!arrive_time.isNullOrBlank() && "0" != arrive_time) {
                holder.binding.tvAlreadySignIn.visible()
            } else {
                holder.binding.tvAlreadySignIn.gone()
            }
        }
    }

    class ViewHolder(parent: ViewGroup, val binding: ItemOrderBinding = ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
