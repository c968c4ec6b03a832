/*
 * Holds one order's detail as two optional parts, the order record and the service ordered, both
 * null by default. Every field in both parts is a nullable String, so amounts, counts and
 * coordinates arrive as text and must be parsed before any arithmetic.
 */
package com.quarotec.massagist.ui.order.bean

data class OrderDetailBean(
    val orderInfo: OrderInfoBean?=null,
    val goodsInfo: ServiceBean?=null
) {
    /**
     * Built with no arguments, every field here is an empty string rather than null.
     */
    data class OrderInfoBean(
        val order_id: String?="",
        val order_sn: String?="",
        val massage_id: String?="",
        val supplier_id: String?="",
        val consignee: String?="",
        val mobile: String?="",
        val address: String?="",
        val latitude: String?="",
        val longitude: String?="",
        // 距离
        val distance: String?="",
        // 配送方式
        val shipping_name: String?="",
        val add_time_text: String?="",
        val best_time_text: String?="",
        val confirm_time_text: String?="",
        val serve_start_time_text: String?="",
        val serve_end_time_text: String?="",
        // 订单总额
        val order_amount: String?="",
        val shipping_id: String?="",
        val shipping_fee: String?="",
        // 折扣
        val bonus: String?="",
        val difference_amount: String?="",
        //订单留言
        val postscript: String?="",
        //派单人联系方式
        val massage_phone: String?="",
        //	订单状态描述
        val status_text: String?="",
        val showReceive: String?="",
        val showDepart: String?="",
        val can_contact_user: String?=""
    )

    /**
     * Price, quantity and service time are strings too, so totals must be computed after parsing.
     */
    data class ServiceBean(
        val goods_name: String?="",
        val goods_price: String?="",
        val goods_number: String?="",
        val service_time: String?="",
    )
}
