/*
 * Order endpoints of the backend stand-in (see BackendServer.kt): the massagist's orders by status (paged), an
 * order's details, taking an order, starting off, contacting the customer (the privacy-number service's plain
 * stand-in) and, through signInOrder, the arrival that the sign-in pair records.
 *
 * An order record (seed records "orders") holds the fields the app's beans name, plus:
 * massagist_phone (the account it belongs to), status ("1" waiting … "5" cancelled), depart_time (set on starting
 * off) and goodsInfo. The flags the app reads (showReceive, showDepart, showSignIn, can_contact_user) and
 * status_text follow from these.
 */
package com.quarotec.massagist.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val PHONE = Regex("1\\d{10}")

private val STATUS_TEXT = mapOf("1" to "待接单", "2" to "进行中", "3" to "待评价", "4" to "已完成", "5" to "已取消")

fun orderRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
    routes["api/massage-order/lists"] = { call ->
        val account = call.account
        val status = call["status"].ifBlank { "0" }
        if (status != "0" && status !in STATUS_TEXT) throw Refusal(400, "订单状态错误")
        val page = call["page"].toIntOrNull()?.takeIf { it >= 1 } ?: 1
        val pageSize = call["page_size"].toIntOrNull()?.takeIf { it >= 1 } ?: 10
        val orders = ordersOf(state, account).filter { status == "0" || it["status"] == status }
        val totalPage = maxOf(1, (orders.size + pageSize - 1) / pageSize)
        mapOf(
            "lists" to orders.drop((page - 1) * pageSize).take(pageSize).map { listItem(call, it) },
            "pager" to mapOf(
                "page" to page, "page_size" to pageSize, "total_page" to totalPage, "total_count" to orders.size
            )
        )
    }
    routes["api/massage-order/info"] = { call ->
        val order = orderOf(state, call.account, call["order_id"])
        mapOf("orderInfo" to orderInfo(call.account, order), "goodsInfo" to goodsOf(order))
    }
    routes["api/massage-order/do-receive-order"] = { call ->
        val order = orderOf(state, call.account, call["order_id"])
        if (order["status"] != "1") throw Refusal(400, "该订单已不可接单")
        order["status"] = "2"
        order["confirm_time_text"] = now(state)
        emptyMap<String, Any>()
    }
    routes["api/massage-order/do-set-out"] = { call ->
        val order = orderOf(state, call.account, call["order_id"])
        if (order["status"] != "2" || text(order, "depart_time").isNotEmpty()) throw Refusal(400, "当前订单不可出发")
        order["depart_time"] = now(state)
        emptyMap<String, Any>()
    }
    routes["api/massage-order/contact-user"] = { call ->
        val order = orderOf(state, call.account, call["order_id"])
        val phone = call.require("phone", "请输入手机号")
        if (!PHONE.matches(phone)) throw Refusal(400, "手机号格式不正确")
        if (order["status"] != "2") throw Refusal(400, "当前订单不可联系客户")
        // The privacy-number service would bind the massagist's phone to the customer's behind a virtual number;
        // its stand-in keeps the calling phone and gives the customer's number to dial.
        order["massage_phone"] = phone
        mapOf("telX" to text(order, "mobile"))
    }
}

/**
 * Records the arrival on the account's order [orderId] (the sign-in pair calls it when it carries an order_id):
 * refused when the order is not the account's or not at the sign-in step (underway, started off, not yet arrived).
 */
fun signInOrder(state: BackendState, account: Account, orderId: String) {
    val order = orderOf(state, account, orderId)
    if (order["status"] != "2" || text(order, "depart_time").isEmpty() || arrived(order)) {
        throw Refusal(400, "当前订单不可签到")
    }
    order["arrive_time"] = (state.clock() / 1000).toString()
    order["serve_start_time_text"] = now(state)
}

private fun ordersOf(state: BackendState, account: Account) =
    state.records("orders").filter { it["massagist_phone"] == account.phone }

private fun orderOf(state: BackendState, account: Account, orderId: String): MutableMap<String, Any?> {
    if (orderId.isBlank()) throw Refusal(400, "订单不存在")
    return ordersOf(state, account).firstOrNull { text(it, "order_id") == orderId } ?: throw Refusal(400, "订单不存在")
}

private fun text(order: Map<String, Any?>, key: String) = order[key]?.toString().orEmpty()

private fun arrived(order: Map<String, Any?>) = text(order, "arrive_time").let { it.isNotEmpty() && it != "0" }

private fun flag(value: Boolean) = if (value) "1" else "0"

private fun now(state: BackendState): String =
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(state.clock()))

@Suppress("UNCHECKED_CAST")
private fun goodsOf(order: Map<String, Any?>) = (order["goodsInfo"] as? Map<String, Any?>).orEmpty()

private fun listItem(call: Call, order: Map<String, Any?>): Map<String, Any?> {
    val underway = order["status"] == "2"
    val fields = listOf(
        "order_id", "order_sn", "add_time_text", "add_time", "order_amount", "shipping_fee", "best_time_text",
        "arrive_time", "platform"
    ).associateWith { text(order, it) }
    val goods = goodsOf(order)
    return fields + mapOf(
        "showSignIn" to flag(underway && text(order, "depart_time").isNotEmpty()),
        "status_text" to STATUS_TEXT[order["status"]].orEmpty(),
        "goodsInfo" to goods + mapOf("order_id" to text(order, "order_id"), "thumb_url" to call.url(text(goods, "thumb_url")))
    )
}

private fun orderInfo(account: Account, order: Map<String, Any?>): Map<String, Any?> {
    val underway = order["status"] == "2"
    val fields = listOf(
        "order_id", "order_sn", "supplier_id", "consignee", "mobile", "address", "latitude", "longitude", "distance",
        "shipping_name", "add_time_text", "best_time_text", "confirm_time_text", "serve_start_time_text",
        "serve_end_time_text", "order_amount", "shipping_id", "shipping_fee", "bonus", "difference_amount",
        "postscript"
    ).associateWith { text(order, it) }
    return fields + mapOf(
        "massage_id" to account["massage_id"],
        "massage_phone" to text(order, "massage_phone").ifEmpty { account.phone },
        "status_text" to STATUS_TEXT[order["status"]].orEmpty(),
        "showReceive" to flag(order["status"] == "1"),
        "showDepart" to flag(underway && text(order, "depart_time").isEmpty()),
        "can_contact_user" to flag(underway)
    )
}
