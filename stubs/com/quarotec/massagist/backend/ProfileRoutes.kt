/*
 * Profile endpoints of the backend stand-in (see BackendServer.kt): upload slots, clock-in, city and address, avatar
 * and compare photo, basic information and ID card, FAQ, and joining a merchant. It also stands in, plainly, for
 * the ID card's OCR (the seed's "id_cards" record of the account's phone, else unreadable) and for the
 * face-verification backend (certify ids that one describe call uses up; the compare photo it "captured" is the
 * seed file face_capture.png).
 *
 * Per-account state (account.profile, keys as the app's beans name them): sign_time_text and sign_ins (each
 * {time, latitude, longitude, city_name, district_name, address, photo_url or certify_id, order_id}); city_id,
 * city_name, real_latitude, real_longitude, real_address; avatar_url, picture (compare photo), score (their
 * similarity), can_edit ("0" while an avatar is audited), refuse_avatar, previous_avatar (what do-avatar-del
 * returns to); real_name, card_id, experience, max_distance, traffic_type, desc, card_key and the OCR's card_*;
 * supplier_id, contract_state ("0" applied, awaiting the merchant) and contract_time; auth_step (see HomeRoutes.kt);
 * certify (open face-verification sessions by certify id) and uploads (FileRoutes.kt).
 * Records: "cities" (city_id, city_name, is_open "1"), "merchants" (supplier_code is also the 6-character
 * invitation code; city_name / district_name place it; active_state "1" takes massagists), "questions" (cate_code,
 * title, content lines), "id_cards" (phone, Name, IdNum, Sex, Nation, Birth, Address).
 */
package com.quarotec.massagist.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.CRC32

/** What get-upload-auth may issue slots for. */
private val UPLOAD_TYPES = setOf("massage_sign_qn", "massage_avatar", "massage_auth")

/** The fields of the OCR's cardInfo. */
private val CARD_FIELDS = listOf("Name", "IdNum", "Sex", "Nation", "Birth", "Address")

/** The fields of an entry of the merchant list. */
private val MERCHANT_LIST_FIELDS = listOf(
    "supplier_id", "supplier_name", "contacts_phone", "supplier_code", "logo_url", "order_count",
    "high_evaluate_text", "entry_text", "comment_count"
)

/** A face-verification session: what it was opened for and what its describe call applies. */
class Certify(val purpose: String, val payload: Map<String, String>)

fun profileRoutes(routes: MutableMap<String, (Call) -> Any>, state: BackendState) {
    fun now(pattern: String) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(state.clock()))

    @Suppress("UNCHECKED_CAST")
    fun certifyOf(account: Account) =
        account.profile.getOrPut("certify") { mutableMapOf<String, Certify>() } as MutableMap<String, Certify>

    /** Opens a face-verification session; the app hands its id to the face SDK, then to the describe call. */
    fun openCertify(account: Account, purpose: String, payload: Map<String, String> = emptyMap()): Map<String, String> {
        val certifyId = purpose + state.randomText(24)
        certifyOf(account)[certifyId] = Certify(purpose, payload)
        return mapOf("certifyId" to certifyId, "requestId" to state.randomText(16))
    }

    /** Uses up the session of [purpose] that the describe call names. */
    fun useCertify(call: Call, purpose: String): Certify {
        val certifyId = call.require("certify_id", "认证信息错误")
        val certify = certifyOf(call.account)[certifyId]
        if (certify == null || certify.purpose != purpose) throw Refusal(400, "认证已失效，请重新认证")
        certifyOf(call.account).remove(certifyId)
        return certify
    }

    /** Moves the registration on when the step just finished is the one it waits for. */
    fun finishStep(account: Account, step: String, next: String) {
        if (account["auth_step"] == step) account["auth_step"] = next
    }

    /** Records a clock-in (and, with an order_id, the arrival on that order) and makes it the last one. */
    fun signIn(call: Call, proof: Pair<String, String>) {
        val account = call.account
        val latitude = call.require("latitude", "定位失败，请重新定位")
        val longitude = call.require("longitude", "定位失败，请重新定位")
        val orderId = call["order_id"]
        if (orderId.isNotBlank()) signInOrder(state, account, orderId)
        @Suppress("UNCHECKED_CAST")
        val signIns = account.profile.getOrPut("sign_ins") { mutableListOf<Map<String, String>>() } as MutableList<Map<String, String>>
        val time = now("yyyy-MM-dd HH:mm")
        signIns += mapOf(
            "time" to time, "latitude" to latitude, "longitude" to longitude, "city_name" to call["city_name"],
            "district_name" to call["district_name"], "address" to call["address"], proof, "order_id" to orderId
        )
        account["sign_time_text"] = time
    }

    /** The open cities a located city and district fall in (a county-level city also lies in its prefecture). */
    fun openCities(call: Call): List<Map<String, Any?>> {
        val names = listOf(call["city_name"], call["district_name"]).map { it.trim().removeSuffix("市") }.filter { it.isNotEmpty() }
        return names.flatMap { name ->
            state.records("cities").filter { it["is_open"] == "1" && it["city_name"] == name }
        }.distinct()
    }

    fun city(record: Map<String, Any?>) = mapOf("city_id" to record["city_id"].toString(), "city_name" to record["city_name"].toString())

    /** The stand-in's similarity of two images: a stable number from 60 to 99 for the pair. */
    fun similarity(first: String, second: String): String {
        val crc = CRC32()
        listOf(first, second).forEach { url -> crc.update(state.files[url.substringAfterLast("files/")] ?: url.toByteArray()) }
        return (60 + crc.value % 40).toString()
    }

    routes["api/massage/get-upload-auth"] = { call ->
        val account = call.account
        val serviceType = call.require("service_type", "上传类型错误")
        if (serviceType !in UPLOAD_TYPES) throw Refusal(400, "上传类型错误")
        val num = call["num"].ifBlank { "1" }.toIntOrNull()?.takeIf { it in 1..9 } ?: throw Refusal(400, "上传数量错误")
        mapOf("lists" to (1..num).map { issueUpload(state, account, serviceType).let { slot -> mapOf("key" to slot.key, "token" to slot.token) } })
    }

    routes["api/massage-image/do-sign-in"] = { call ->
        val key = call.require("file_key", "请先拍摄人脸照片")
        val photo = uploadedFile(call, state, key, "massage_sign_qn", "签到照片未上传，请重新拍摄")
        signIn(call, "photo_url" to photo)
        emptyMap<String, Any>()
    }
    routes["api/massage-image/get-sign-certify"] = { call ->
        openCertify(call.account, "sign")
    }
    routes["api/massage-image/get-sign-describe"] = { call ->
        val certifyId = call["certify_id"]
        useCertify(call, "sign")
        signIn(call, "certify_id" to certifyId)
        emptyMap<String, Any>()
    }

    routes["api/massage-city/query-location-city"] = { call ->
        val cities = openCities(call)
        mapOf(
            "cityLists" to cities.map { city(it) },
            "city_msg" to if (cities.isEmpty()) "当前城市暂未开通接单服务\n如有疑问，请联系商家" else ""
        )
    }
    routes["api/massage-city/get-city-by-name"] = { call ->
        mapOf("cityInfo" to openCities(call).firstOrNull()?.let { city(it) })
    }
    routes["api/massage-city/apply-update-city"] = { call ->
        val account = call.account
        val cityId = call.require("city_id", "请选择接单城市")
        val record = state.records("cities").firstOrNull { it["city_id"] == cityId && it["is_open"] == "1" }
            ?: throw Refusal(400, "当前城市暂未开通接单服务")
        val change = mapOf(
            "city_id" to cityId, "city_name" to record["city_name"].toString(),
            "real_latitude" to call.require("latitude", "定位失败，请重新定位"),
            "real_longitude" to call.require("longitude", "定位失败，请重新定位"),
            "real_address" to call["address"]
        )
        if (cityId == account["city_id"]) {
            // The same city: only the address moves, with no face check (a blank certifyId says it is done).
            change.forEach { (key, value) -> account[key] = value }
            mapOf("certifyId" to "")
        } else {
            // A new take-order city needs the massagist's face first; do-update-city then applies it.
            openCertify(account, "city", change)
        }
    }
    routes["api/massage-city/do-update-city"] = { call ->
        val account = call.account
        val change = useCertify(call, "city").payload
        if (call["city_id"] != change["city_id"]) throw Refusal(400, "认证已失效，请重新认证")
        change.forEach { (key, value) -> account[key] = value }
        emptyMap<String, Any>()
    }

    routes["api/massage-image/get-avatar-info"] = { call ->
        val account = call.account
        mapOf(
            "avatar" to call.url(account["avatar_url"]),
            "picture" to call.url(account["picture"]),
            "score" to account["score"],
            "can_edit" to account["can_edit"].ifBlank { "1" },
            "refuse_reason" to account["refuse_avatar"]
        )
    }
    routes["api/massage-image/do-avatar-save"] = { call ->
        val account = call.account
        if (account["can_edit"] == "0") throw Refusal(400, "头像审核中，暂不能修改")
        val key = call.require("avatar_key", "请选择头像照片")
        val avatar = uploadedFile(call, state, key, "massage_avatar", "头像未上传，请重新上传")
        account["previous_avatar"] = mapOf("avatar_url" to account["avatar_url"], "score" to account["score"], "auth_step" to account["auth_step"])
        account["avatar_url"] = "{base}files/$key"
        account["score"] = if (account["picture"].isBlank()) "0" else similarity(avatar, account["picture"])
        account["refuse_avatar"] = ""
        finishStep(account, "4", "5")
        mapOf("score" to account["score"], "avatar" to avatar)
    }
    routes["api/massage-image/do-avatar-del"] = { call ->
        val account = call.account
        @Suppress("UNCHECKED_CAST")
        val previous = account.profile.remove("previous_avatar") as? Map<String, String> ?: throw Refusal(400, "没有可删除的头像")
        previous.forEach { (key, value) -> account[key] = value }
        emptyMap<String, Any>()
    }
    routes["api/massage-image/get-picture-certify"] = { call ->
        openCertify(call.account, "picture")
    }
    routes["api/massage-image/get-picture-describe"] = { call ->
        val account = call.account
        useCertify(call, "picture")
        // The face the verification captured becomes the compare photo.
        account["picture"] = "{base}files/face_capture.png"
        val hasAvatar = account["avatar_url"].isNotBlank()
        account["score"] = if (hasAvatar) similarity(account["avatar_url"], account["picture"]) else "0"
        mapOf("score" to account["score"], "show_score" to if (hasAvatar) "1" else "0", "picture_url" to call.url(account["picture"]))
    }

    routes["api/massage/do-id-card-save"] = { call ->
        val account = call.account
        val key = call.require("file_key", "请上传身份证正反面照片")
        uploadedFile(call, state, key, "massage_auth", "身份证照片未上传，请重新上传")
        // The OCR's stand-in: the card on record for this phone; any other picture reads as no card.
        val card = state.records("id_cards").firstOrNull { it["phone"] == account.phone }
        account["card_key"] = if (card != null) key else ""
        CARD_FIELDS.forEach { account["card_$it"] = card?.get(it)?.toString().orEmpty() }
        mapOf("cardInfo" to card?.let { CARD_FIELDS.associateWith { field -> it[field]?.toString().orEmpty() } })
    }
    routes["api/massage/do-profile-save"] = { call ->
        val account = call.account
        val cardKey = call.require("card_key", "请上传身份证正反面照片")
        if (cardKey != account["card_key"]) throw Refusal(400, "身份证识别失败，请重新上传")
        val realName = call.require("real_name", "请输入真实姓名")
        val cardId = call.require("card_id", "请输入正确的身份证号")
        if (realName != account["card_Name"] || cardId != account["card_IdNum"]) throw Refusal(400, "姓名或身份证号与身份证不符")
        val experience = call.require("experience", "请选择从业经验")
        if (experience.toIntOrNull() !in 1..30) throw Refusal(400, "请选择从业经验")
        val distance = call.require("max_distance", "请选择接单距离")
        if (distance.toIntOrNull() !in 1..50) throw Refusal(400, "请选择接单距离")
        val city = state.records("cities").firstOrNull { it["city_id"] == call["city_id"] && it["is_open"] == "1" }
            ?: throw Refusal(400, "当前城市暂未开通接单服务")
        val trafficType = call["traffic_type"]
        if (trafficType !in setOf("0", "1", "2")) throw Refusal(400, "请选择车费类型")
        val desc = call.require("desc", "请输入自我介绍")
        if (desc.length !in 10..30) throw Refusal(400, "自我介绍需为10～30个字")
        mapOf(
            "real_name" to realName, "massage_name" to realName, "card_id" to cardId, "experience" to experience,
            "max_distance" to distance, "city_id" to city["city_id"].toString(), "city_name" to city["city_name"].toString(),
            "real_latitude" to call.require("latitude", "请选择出发地址"), "real_longitude" to call.require("longitude", "请选择出发地址"),
            "real_address" to call.require("address", "请选择出发地址"), "traffic_type" to trafficType, "desc" to desc
        ).forEach { (key, value) -> account[key] = value }
        finishStep(account, "1", "2")
        emptyMap<String, Any>()
    }

    routes["api/massage-question/get-question-by-code"] = { call ->
        val code = call.require("cate_code", "分类错误")
        mapOf("lists" to state.records("questions").filter { it["cate_code"] == code }.map {
            mapOf("title" to it["title"], "content" to it["content"])
        })
    }
    routes["api/massage-supplier/lists"] = { call ->
        call.account
        val page = call["page"].toIntOrNull()?.coerceAtLeast(1) ?: 1
        val pageSize = call["page_size"].toIntOrNull()?.coerceIn(1, 50) ?: 10
        val cityName = call["city_name"].trim().removeSuffix("市")
        val district = call["district_name"].trim()
        // Open merchants of the located city, those of its district first.
        val merchants = state.records("merchants")
            .filter { it["active_state"] == "1" && (cityName.isEmpty() || it["city_name"] == cityName) }
            .sortedBy { if (district.isNotEmpty() && it["district_name"] == district) 0 else 1 }
        val totalPage = maxOf(1, (merchants.size + pageSize - 1) / pageSize)
        if (page > totalPage) throw Refusal(400, "没有更多商家了")
        mapOf(
            "lists" to merchants.drop((page - 1) * pageSize).take(pageSize).map { merchant ->
                MERCHANT_LIST_FIELDS.associateWith { call.url(merchant[it]?.toString().orEmpty()) }
            },
            "pager" to mapOf("page" to page, "page_size" to pageSize, "total_page" to totalPage, "total_count" to merchants.size)
        )
    }
    routes["api/massage-supplier/do-join"] = { call ->
        val account = call.account
        val code = call.require("supplier_code", "请输入邀请码")
        val merchant = state.records("merchants").firstOrNull { it["supplier_code"] == code }
            ?: throw Refusal(400, "邀请码不存在，请核对后重新输入")
        if (account["supplier_id"].isNotBlank()) throw Refusal(400, "您已入驻商家，如需更换请先解约")
        if (merchant["active_state"] != "1") throw Refusal(400, "该商家暂停营业，暂不能入驻")
        account["supplier_id"] = merchant["supplier_id"]
        account["contract_state"] = "0"
        account["contract_time"] = now("yyyy-MM-dd HH:mm:ss")
        finishStep(account, "3", "4")
        emptyMap<String, Any>()
    }
}
