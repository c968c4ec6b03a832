/*
 * Mine endpoints of the backend stand-in (see BackendServer.kt): the service projects of the massagist's merchant,
 * the merchant's details, the password change and the account-deletion request.
 */
package com.quarotec.massagist.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Fields of a service project that the list shows. */
private val GOODS_LIST_FIELDS = listOf("goods_id", "goods_name", "service_time", "price", "service_image_url")

/** Fields of a merchant that the shop-data screen shows. */
private val SUPPLIER_INFO_FIELDS =
    listOf("supplier_id", "supplier_name", "contacts_name", "contacts_phone", "intro", "license_url", "active_state_name")

/** Days between an account-deletion request and the deletion. */
private const val DESTROY_DAYS = 7

fun mineRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
    /** The id that the next account-deletion request gets. */
    var nextDestroyId = 1

    /** The account's merchant, or null while it has none. */
    fun merchantOf(account: Account) =
        state.records("merchants").firstOrNull { account["supplier_id"].isNotBlank() && it["supplier_id"] == account["supplier_id"] }

    /** The merchant's service projects. */
    fun goodsOf(account: Account) =
        state.records("service_projects").filter { account["supplier_id"].isNotBlank() && it["supplier_id"] == account["supplier_id"] }

    fun goodsFor(call: Call): MutableMap<String, Any?> {
        val goodsId = call.require("goods_id", "服务项目不存在")
        return goodsOf(call.account).firstOrNull { it["goods_id"] == goodsId } ?: throw Refusal(404, "服务项目不存在")
    }

    routes["api/massage-goods/lists"] = { call ->
        val account = call.account
        mapOf(
            "goodsLists" to goodsOf(account).map { goods ->
                GOODS_LIST_FIELDS.associateWith { call.url(goods[it]?.toString().orEmpty()) }
            },
            "supplier_phone" to merchantOf(account)?.get("contacts_phone")?.toString().orEmpty()
        )
    }
    routes["api/massage-goods/info"] = { call ->
        mapOf("goodsExist" to "1", "goodsInfo" to goodsFor(call).filterKeys { it != "supplier_id" })
    }
    routes["api/massage-goods/del"] = { call ->
        state.records("service_projects").remove(goodsFor(call))
        emptyMap<String, Any>()
    }
    routes["api/massage-supplier/info"] = { call ->
        mapOf("supplierInfo" to merchantOf(call.account)?.let { merchant ->
            SUPPLIER_INFO_FIELDS.associateWith { call.url(merchant[it]?.toString().orEmpty()) }
        })
    }
    routes["api/massage/do-change-password"] = { call ->
        val account = call.account
        val password = call.require("password", "请输入新密码")
        if (password.length !in 6..15) throw Refusal(400, "密码长度为6～15位")
        state.consumeSmsCode(account.phone, call.require("verify_code", "请输入验证码"))
        state.setPassword(account, password)
        state.endSessions(account.phone)
        emptyMap<String, Any>()
    }
    routes["api/massage-destroy/apply"] = { call ->
        val pending = call.account.profile["destroyInfo"]
        mapOf("destroyInfo" to pending, "operate" to if (pending == null) "2" else "1")
    }
    routes["api/massage-destroy/do-save"] = { call ->
        val account = call.account
        val reason = call.require("reason", "请输入注销原因")
        if (account.profile["destroyInfo"] != null) throw Refusal(400, "您已提交注销申请，请勿重复提交")
        val now = state.clock()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        account["destroyInfo"] = mapOf(
            "id" to (nextDestroyId++).toString(),
            "reason" to reason,
            "add_time" to format.format(Date(now)),
            "massage_delete_time" to format.format(Date(now + DESTROY_DAYS * 24 * 60 * 60 * 1000L)),
            "status" to "0",
            "apply_type" to "1"
        )
        emptyMap<String, Any>()
    }
    routes["api/massage-destroy/do-revoke"] = { call ->
        val account = call.account
        val pending = account.profile["destroyInfo"] as? Map<*, *>
        if (pending == null || pending["id"] != call["id"]) throw Refusal(400, "注销申请不存在")
        account["destroyInfo"] = null
        emptyMap<String, Any>()
    }
}
