/*
 * Holds one page of order data: a list of orders, paging info, and for each order a nested service
 * record. Every field is nullable and has a default, so each class can be built with no arguments.
 */
package com.quarotec.massagist.ui.order.bean

import com.quarotec.massagist.bean.PagerBean

/**
 * The list is nullable even though its default is an empty mutable list, so callers must still
 * handle null.
 */
data class OrderListBean(val lists: MutableList<ListBean>? = mutableListOf(),//订单列表
                         val pager: PagerBean? = null//分页

) {
    /**
     * Amounts, fees and times are all kept as nullable strings, so any arithmetic or sorting needs
     * parsing first.
     */
    data class ListBean(val order_id: String? = "",//订单id，不定
                        val order_sn: String? = "",//订单编号
                        val add_time_text: String? = "",//下单时间
                        val order_amount: String? = "",//订单金额
                        val shipping_fee: String? = "",//车马费
                        val best_time_text: String? = "",//最佳时间
                        val arrive_time: String? = "",//到店时间
                        val showSignIn: String? = "",//是否签到(1是已，2否未)
                        val platform: String? = "",//下单来源(wechat微信，wap手机)
                        val add_time: String? = "",//下单时间
                        val status_text: String? = "",//订单状态(已完成、已取消、待服务)
                        val goodsInfo: ListBean.ServiceBean? = null//服务信息


    ) {
        /**
         * The service record carries its own order_id alongside the parent order's.
         */
        data class ServiceBean(
                val order_id: String? = "",//订单id，不定
                val goods_id: String? = "",//服务id
                val goods_name: String? = "",//服务名称
                val goods_number: String? = "",//服务数量
                val goods_price: String? = "",//服务价格
                val service_time: String? = "",//服务时长
                val thumb_url: String? = ""//服务图片
        )
    }
}
