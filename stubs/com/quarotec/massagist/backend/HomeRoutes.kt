/*
 * Home endpoints of the backend stand-in (see BackendServer.kt): the dashboard, taking orders on or off, work
 * times, certificates, contact-us, emergency calls, the merchant contract and the identity check.
 *
 * Per-account state (account.profile, keys as HomeBean / TakeOrderTimeBean / MassagistQualificationBean name
 * them): status ("1" in service, "2" online, "3" paused, "4" offline) and status_text, work_start_time /
 * work_end_time ("HH:mm"), auth_step (the registration step still to do: "1" basic info, "2" identity, "3" enter
 * a merchant, "4" avatar, "5" work times, "0" all done), is_authenticate, supplier_id (the merchant under
 * contract, "" for none; the merchant is a "merchants" record), cert_* / health_* (certificate images), plus
 * authenticate_certify_id (the identity check's open certify id) and urgencies (the emergency calls made).
 */
package com.quarotec.massagist.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The status texts the dashboard shows, by status. */
private val STATUS_TEXT = mapOf("1" to "服务中", "2" to "接单中", "3" to "暂停接单", "4" to "已下线")

/** A work time as the wheel dialog gives it: hour 00–23, minute 00–59. */
private val WORK_TIME = Regex("([01]\\d|2[0-3]):[0-5]\\d")

/** Fields of massageInfo on the dashboard. */
private val HOME_FIELDS = listOf(
    "massage_id", "mass_num", "supplier_id", "phone", "massage_name", "city_id", "status", "status_text",
    "active_state", "active_state_name", "real_latitude", "real_longitude", "real_address", "sign_time_text",
    "avatar_type", "avatar_url", "auth_step", "is_authenticate", "is_sign", "is_set_time", "refuse_avatar",
    "refuse_album", "city_name"
)

/** Fields of supplierInfo on the dashboard. */
private val SUPPLIER_FIELDS =
    listOf("supplier_id", "supplier_name", "active_state", "active_state_name", "contacts_phone", "real_arrive_type")

/** Fields of the certificates screen. */
private val CERTIFICATION_FIELDS =
    listOf("massage_id", "cert_name", "active_state", "cert_url", "cert_url_big", "health_url", "health_url_big")

fun homeRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
    /** The account's merchant under contract, or null while it has none. */
    fun merchantOf(account: Account) =
        state.records("merchants").firstOrNull { account["supplier_id"].isNotBlank() && it["supplier_id"] == account["supplier_id"] }

    /** Moves the registration on when the step just finished is the one it waits for. */
    fun finishStep(account: Account, step: String, next: String) {
        if (account["auth_step"] == step) account["auth_step"] = next
    }

    routes["api/massage/index"] = { call ->
        val account = call.account
        mapOf(
            "massageInfo" to HOME_FIELDS.associateWith { call.url(account[it]) },
            // Without a merchant every field is blank, so that the dashboard shows none.
            "supplierInfo" to SUPPLIER_FIELDS.associateWith { merchantOf(account)?.get(it)?.toString().orEmpty() }
        )
    }
    routes["api/massage/do-change-status"] = { call ->
        val account = call.account
        when (call.require("status", "请选择接单状态")) {
            "2" -> {
                if (account["work_start_time"].isBlank() || account["work_end_time"].isBlank()) {
                    throw Refusal(400, "您还未设置接单时间，请先设置接单时间")
                }
                if (merchantOf(account) == null) throw Refusal(400, "您还未入驻商家，请先申请入驻商家")
                if (account["status"] == "1") throw Refusal(400, "您正在服务中，无需上线")
                account["status"] = "2"
            }
            "4" -> {
                if (account["status"] == "1") throw Refusal(400, "您正在服务中，暂不能下线")
                account["status"] = "4"
            }
            else -> throw Refusal(400, "接单状态错误")
        }
        account["status_text"] = STATUS_TEXT[account["status"]]
        emptyMap<String, Any>()
    }
    routes["api/massage-work/get-time"] = { call ->
        val account = call.account
        mapOf("massageInfo" to listOf("massage_id", "work_start_time", "work_end_time").associateWith { account[it] })
    }
    routes["api/massage-work/set-time"] = { call ->
        val account = call.account
        val start = call.require("start_time", "请选择开始时间")
        val end = call.require("end_time", "请选择结束时间")
        if (!WORK_TIME.matches(start) || !WORK_TIME.matches(end)) throw Refusal(400, "接单时间格式错误")
        account["work_start_time"] = start
        account["work_end_time"] = end
        account["is_set_time"] = "1"
        finishStep(account, "5", "0")
        emptyMap<String, Any>()
    }
    routes["api/massage/get-certification-info"] = { call ->
        val account = call.account
        mapOf("massageInfo" to CERTIFICATION_FIELDS.associateWith { call.url(account[it]) })
    }
    routes["api/massage/contact-us"] = { call ->
        // The merchant under contract answers its massagists; one without a merchant gets the platform.
        val phone = merchantOf(call.account)?.get("contacts_phone")?.toString().orEmpty().ifBlank { state.seed.platformPhone }
        mapOf("lists" to state.records("contact_us").map { it["text"].toString() }, "contactPhone" to phone)
    }
    routes["api/massage/do-urgency"] = { call ->
        val account = call.account
        @Suppress("UNCHECKED_CAST")
        val urgencies = account.profile.getOrPut("urgencies") { mutableListOf<Map<String, String>>() } as MutableList<Map<String, String>>
        // No location is sent, so the call is recorded with the last address the server knows.
        urgencies += mapOf(
            "time" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(state.clock())),
            "city_name" to account["city_name"],
            "address" to account["real_address"]
        )
        emptyMap<String, Any>()
    }
    routes["api/massage-supplier/apply-rescind-contract"] = { call ->
        val merchant = merchantOf(call.account) ?: throw Refusal(400, "您还未入驻商家")
        mapOf(
            "title" to "解约后您将无法再接取「${merchant["supplier_name"]}」的订单",
            "text" to "解约后如需继续接单，请重新申请入驻商家。请确认您已完成该商家的全部订单。"
        )
    }
    routes["api/massage-supplier/do-rescind-contract"] = { call ->
        val account = call.account
        merchantOf(account) ?: throw Refusal(400, "您还未入驻商家")
        if (account["status"] == "1") throw Refusal(400, "您正在服务中，暂不能解约")
        account["supplier_id"] = ""
        emptyMap<String, Any>()
    }
    routes["api/massage-image/get-authenticate-certify"] = { call ->
        val account = call.account
        if (account["is_authenticate"] == "1") throw Refusal(400, "您已完成实名认证")
        if (account["card_id"].isBlank()) throw Refusal(400, "您还未完善个人资料，请先完善个人资料")
        val certifyId = "auth" + state.randomText(24)
        account["authenticate_certify_id"] = certifyId
        mapOf("certifyId" to certifyId, "requestId" to state.randomText(16))
    }
    routes["api/massage-image/get-authenticate-describe"] = { call ->
        val account = call.account
        val certifyId = call.require("certify_id", "认证信息错误")
        // An id is good for one check only.
        if (certifyId != account["authenticate_certify_id"]) throw Refusal(400, "认证已失效，请重新认证")
        account["authenticate_certify_id"] = ""
        account["is_authenticate"] = "1"
        finishStep(account, "2", "3")
        emptyMap<String, Any>()
    }
}
