/*
 * Runs a face-verification round trip for four masseur account flows: identity authentication,
 * sign-in, avatar photo comparison, and address refresh or order-city switch. Each public method
 * puts ZIMFacade's device meta info and any flow-specific fields into a map, encrypts it and asks
 * NetworkModel for a certifyId. A non-blank certifyId is passed to ZIMFacadeBuilder.verify. The
 * verify result code then picks between onSuccess(certifyId) and onFailed(message), after the
 * response is logged through printAuthenticationResultInfo. The methods share no state: each call
 * builds its own map and verifier and uses the given RxAppCompatActivity for context and
 * subscription.
 */
package com.quarotec.massagist.utils

import com.alipay.face.api.ZIMFacade
import com.alipay.face.api.ZIMFacadeBuilder
import com.quarotec.massagist.R
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.model.NetworkModel
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.widget.dialog.LoadingDialog
import com.dtf.face.api.DTResponse
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

/**按摩师帐号人脸验证工具类*/
object FacadeAuthUtil {

    /** 身份认证的人脸认证处理方法 */
    fun identityAuthenticationFacade(
        activity: RxAppCompatActivity,
        onSuccess: ((certifyId: String) -> Unit),
        onFailed: ((msg: String) -> Unit)
    ) {
        // Only metaInfo goes into this request. It is read from the application context before the
        // call so that it is sent with the encrypted map.
        val map = mutableMapOf<String, String>()
        map["metaInfo"] = ZIMFacade.getMetaInfos(activity.applicationContext)
        NetworkModel.getIdentityAuthenticationFacadeAuthData(
            map.encrypt(),
            activity
        ).subscribeLoading(activity, onSuccess = {
                if (it != null) {
                    // The server reply is nullable, and its certifyId goes through
                    // formatNullString before the blank check. A value such as "  " counts as
                    // blank, so it ends in onFailed with the service-open-failed text instead of
                    // starting verification.
                    val certifyId = it.certifyId.formatNullString()
                    if (certifyId.isNotBlank()) {
                        // A fresh verifier is built from the application context on every call.
                        // Its outcome is delivered through the trailing lambda, not as a return
                        // value.
                        ZIMFacadeBuilder.create(activity.applicationContext)
                            .verify(certifyId, true, null) { response ->
                                printAuthenticationResultInfo(response as DTResponse)
                                // Codes 1000 and 2006 both pass the certifyId to onSuccess. Code
                                // 1003 reports an empty message, and any other code reports the
                                // generic operate_failed text, so callers can tell cancellation
                                // apart by the empty string.
                                when (response.code) {
                                    1000, 2006 -> {
                                        //认证完成，回调 certifyId
                                        onSuccess.invoke(certifyId)
                                    }
                                    1003 -> {
                                        //取消认证
                                        onFailed.invoke("")
                                    }
                                    else -> {
                                        //认证失败
                                        onFailed.invoke(R.string.operate_failed.stringResToString())
                                    }
                                }
                                // The lambda's last expression is its Boolean result, so every
                                // response code ends with true after the matching callback has
                                // fired.
                                true
                            }
                    } else {
                        onFailed.invoke(R.string.identity_authentication_service_open_failed.stringResToString())
                    }
                }
                if (it == null) {
                    // This null check complements the branch above, so exactly one of the two
                    // runs. A null body and a blank certifyId both end in the same identity
                    // service-open-failed message.
                    onFailed.invoke(R.string.identity_authentication_service_open_failed.stringResToString())
                }
            },
            onError = { _, msg -> onFailed.invoke(msg.formatNullString()) })
    }

    /** 签到的人脸认证处理方法 */
    fun signInFacadeAuth(
        activity: RxAppCompatActivity,
        cityName: String,
        districtName: String,
        type: String,
        onSuccess: ((certifyId: String) -> Unit),
        onFailed: ((msg: String) -> Unit)
    ) {
        // Besides metaInfo, the sign-in request carries city_name, district_name and sign_type
        // exactly as the caller passed them.
        val map = mutableMapOf<String, String>()
        map["metaInfo"] = ZIMFacade.getMetaInfos(activity.applicationContext)
        map["city_name"] = cityName
        map["district_name"] = districtName
        map["sign_type"] = type
        NetworkModel.getSignInFacadeAuthData(
            map.encrypt(),
            activity
        ).subscribeLoading(activity, onSuccess = {
                if (it != null) {
                    val certifyId = it.certifyId.formatNullString()
                    if (certifyId.isNotBlank()) {
                        ZIMFacadeBuilder.create(activity.applicationContext)
                            .verify(certifyId, true, null) { response ->
                                printAuthenticationResultInfo(response as DTResponse)
                                // Outcome handling matches identityAuthenticationFacade code for
                                // code. Only the sign-in open-failure text used below differs.
                                when (response.code) {
                                    1000, 2006 -> {
                                        //认证完成，回调 certifyId
                                        onSuccess.invoke(certifyId)
                                    }
                                    1003 -> {
                                        //取消认证
                                        onFailed.invoke("")
                                    }
                                    else -> {
                                        //认证失败
                                        onFailed.invoke(R.string.operate_failed.stringResToString())
                                    }
                                }
                                true
                            }
                    } else {
                        // The same sign_in_service_open_failed text is used for a blank certifyId
                        // here and for a null reply below.
                        onFailed.invoke(R.string.sign_in_service_open_failed.stringResToString())
                    }
                }
                if (it == null) {
                    onFailed.invoke(R.string.sign_in_service_open_failed.stringResToString())
                }
            },
            onError = { _, msg -> onFailed.invoke(msg.formatNullString()) })
    }

    /** 头像比对的人脸认证处理方法 */
    fun avatarComparePhotoFacadeAuth(
        activity: RxAppCompatActivity,
        onSuccess: ((certifyId: String) -> Unit),
        onFailed: ((msg: String) -> Unit)
    ) {
        // The request has the same shape as identity authentication, with metaInfo alone. Only the
        // endpoint and the failure text differ.
        val map = mutableMapOf<String, String>()
        map["metaInfo"] = ZIMFacade.getMetaInfos(activity.applicationContext)
        NetworkModel.getAvatarComparePhotoFacadeAuthData(
            map.encrypt(),
            activity
        ).subscribeLoading(activity, onSuccess = {
                if (it != null) {
                    val certifyId = it.certifyId.formatNullString()
                    if (certifyId.isNotBlank()) {
                        ZIMFacadeBuilder.create(activity.applicationContext)
                            .verify(certifyId, true, null) { response ->
                                printAuthenticationResultInfo(response as DTResponse)
                                when (response.code) {
                                    1000, 2006 -> {
                                        //认证完成，回调 certifyId
                                        onSuccess.invoke(certifyId)
                                    }
                                    1003 -> {
                                        //取消认证
                                        onFailed.invoke("")
                                    }
                                    else -> {
                                        //认证失败
                                        onFailed.invoke(R.string.operate_failed.stringResToString())
                                    }
                                }
                                true
                            }
                    } else {
                        onFailed.invoke(R.string.avatar_compare_photo_service_open_failed.stringResToString())
                    }
                }
                if (it == null) {
                    onFailed.invoke(R.string.avatar_compare_photo_service_open_failed.stringResToString())
                }
            },
            onError = { _, msg -> onFailed.invoke(msg.formatNullString()) })
    }

    /** 刷新地址/切换接单城市 人脸认证处理方法 */
    fun refreshAddressFacadeAuth(
        activity: RxAppCompatActivity,
        startSource: String,
        loadingDialog: LoadingDialog?,
        cityId: String,
        cityName: String,
        latitude: String,
        longitude: String,
        address: String,
        onSuccess: ((certifyId: String) -> Unit),
        onFailed: ((msg: String) -> Unit)
    ) {
        val map = mutableMapOf<String, String>()
        map["metaInfo"] = ZIMFacade.getMetaInfos(activity.applicationContext)
        map["city_id"] = cityId
        map["city_name"] = cityName
        map["latitude"] = latitude
        map["longitude"] = longitude
        map["address"] = address
        // The failure text is chosen once, before the request, from startSource.
        // "switchover_take_order_city" and "refresh_address" get their own messages, and any other
        // value falls back to open_service_failed. This text is used only when the server reply is
        // null.
        val openServiceFailMsg = when (startSource) {
            "switchover_take_order_city" -> {
                R.string.open_switchover_take_order_city_service_failed.stringResToString()
            }
            "refresh_address" -> {
                R.string.open_refresh_address_service_failed.stringResToString()
            }
            else -> {
                R.string.open_service_failed.stringResToString()
            }
        }
        // Unlike the other three flows, this one subscribes with subscribeDefault instead of
        // subscribeLoading and works with a loadingDialog that the caller may pass in.
        NetworkModel.getRefreshAddressFacadeAuthData(
            map.encrypt(),
            activity
        ).subscribeDefault(activity, onSuccess = {
                if (it != null) {
                    val certifyId = it.certifyId.formatNullString()
                    if (certifyId.isNotBlank()) {
                        ZIMFacadeBuilder.create(activity.applicationContext)
                            .verify(certifyId, true, null) { response ->
                                printAuthenticationResultInfo(response as DTResponse)
                                when (response.code) {
                                    1000, 2006 -> {
                                        //认证完成，回调 certifyId
                                        onSuccess.invoke(certifyId)
                                    }
                                    1003 -> {
                                        //取消认证
                                        onFailed.invoke("")
                                    }
                                    else -> {
                                        //认证失败
                                        onFailed.invoke(R.string.operate_failed.stringResToString())
                                    }
                                }
                                true
                            }
                    } else {
                        // A blank certifyId here is treated as completion without face
                        // verification. The caller's dialog is dismissed, a toast picked by
                        // startSource is shown and a RefreshHomeMessageEvent is posted, while
                        // neither onSuccess nor onFailed is invoked. For example, startSource
                        // "refresh_address" shows refresh_succeed.
                        loadingDialog?.dismiss()
                        when (startSource) {
                            "switchover_take_order_city" -> {
                                R.string.switchover_take_order_city_succeed.showToast()
                            }
                            "refresh_address" -> {
                                R.string.refresh_succeed.showToast()
                            }
                            else -> {
                                R.string.operate_success.showToast()
                            }
                        }
                        sendMessageEvent(RefreshHomeMessageEvent())
                    }
                }
                if (it == null) {
                    onFailed.invoke(openServiceFailMsg)
                }
            },
            onError = { _, msg -> onFailed.invoke(msg.formatNullString()) })
    }

    /**
     * Writes one debug log entry with the verification response's code, reason, retMessageSub and
     * deviceToken, each on its own line. Every flow calls it before acting on the result code.
     */
    private fun printAuthenticationResultInfo(response: DTResponse) {
        val logMsg = "阿里云认证：" +
                "\ncode = ${response.code}" +
                "\nreason = ${response.reason}" +
                "\nretMessageSub = ${response.retMessageSub}" +
                "\ndeviceToken = ${response.deviceToken}"
        LogUtil.d(logMsg)
    }
}
