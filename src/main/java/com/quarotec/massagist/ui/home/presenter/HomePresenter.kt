/*
 * Drives the massagist home screen: it loads the home record, pushes its fields into the fragment
 * and caches a few values, then reacts to taps with dialogs, face-auth flows and server calls.
 * Most successful actions end by calling getHomeData(DEFAULT_REQUEST_DATA) again, and each
 * successful load re-runs composeHomeData. That reload refreshes the views, shows the
 * registration-step prompt again and prefetches the contact-us, official phone and cancel-contract
 * data. Those prefetched values live in presenter fields. The matching show/contact methods read
 * them and fall back to one visible fetch when they are still empty.
 */
package com.quarotec.massagist.ui.home.presenter

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import com.quarotec.massagist.R
import com.quarotec.massagist.app.Constant.SignInType
import com.quarotec.massagist.app.NetworkConstant.RequestType
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.bean.LocationDataBean
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.network.subscribe.subscribeMultipleStatusLayoutIntactly
import com.quarotec.massagist.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.quarotec.massagist.ui.home.activity.AvatarActivity
import com.quarotec.massagist.ui.home.activity.BasicInfoActivity
import com.quarotec.massagist.ui.home.activity.EnterMerchantActivity
import com.quarotec.massagist.ui.home.activity.TakeOrderTimeActivity
import com.quarotec.massagist.ui.home.bean.CancelContractTipsBean
import com.quarotec.massagist.ui.home.bean.ContactUsBean
import com.quarotec.massagist.ui.home.bean.HomeBean
import com.quarotec.massagist.ui.home.bean.OrderServiceBean
import com.quarotec.massagist.ui.home.fragment.HomeFragment
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FacadeAuthUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.utils.TimeUtil
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity

/**
 * Presenter bound to HomeFragment; view, model, activity and context come from BasePresenter.
 */
class HomePresenter : BasePresenter<HomeFragment>() {

    /**
     * Set from massageInfo.status on every home load ("3" or "4" give false) and read only by
     * changeTakeOrderStatus to pick the status to send. It starts as true, so a toggle before the
     * first load sends "4".
     */
    private var online = true
    /**
     * Built on first use and then shared by refreshAddress, getRefreshAddressFacadeAuthData and
     * the FacadeAuthUtil call, so each of those paths must dismiss it on both success and failure.
     */
    private val loadingDialog by lazy {
        DialogUtil.loadingDialog(context)
    }
    /**
     * Blank means not loaded yet; contactCustomerService uses that to decide whether to fetch
     * before dialing.
     */
    private var officialPhoneNumber = ""
    /**
     * Stays null until a contact-us request succeeds; showContactUsDialog treats null as not
     * loaded.
     */
    private var contactUsBean: ContactUsBean? = null
    /**
     * Filled by getCancelContractTipsData; null means the tips dialog cannot be shown yet.
     */
    private var cancelContractTipsBean: CancelContractTipsBean? = null

    /**
     * The request type only picks which loading UI wraps the same model call: plain, the
     * multi-status layout, or the swipe-refresh spinner. A value outside these three matches no
     * branch, so nothing is subscribed. A null result is ignored in every branch.
     */
    fun getHomeData(requestType: Int /* 0: 默认  1: 全局自带加载布局  2: 下拉刷新 */) {
        val observable = model.getHomeData(view)

        when (requestType) {
            RequestType.DEFAULT_REQUEST_DATA -> {
                observable.subscribeDefault(activity, {
                    if (it != null) {
                        composeHomeData(it)
                    }
                })
            }
            RequestType.FIRST_LOAD_DATA -> {
                observable.subscribeMultipleStatusLayoutIntactly(activity, view.getMultipleStatusLayout(), onSuccess = {
                    if (it != null) {
                        composeHomeData(it)
                    }
                })
            }
            RequestType.REFRESH_DATA -> {
                observable.subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(), onSuccess = {
                    if (it != null) {
                        composeHomeData(it)
                    }
                })
            }
        }
    }

    /**
     * All updates sit inside massageInfo?.let, so a response without massageInfo changes no view
     * and skips the register-step prompt and the three prefetches.
     */
    private fun composeHomeData(homeBean: HomeBean) {
        homeBean.massageInfo?.let {
            view.setMassagistAvatar(formatNullString(it.avatar_url))
            view.setMassagistName(formatNullString(it.massage_name))
            // This flag decides the next toggle. Example: status "3" gives online = false, so
            // changeTakeOrderStatus then sends "2".
            online = when (it.status) {
                "3", "4" -> false
                else -> true
            }
            // Colour rule: "1" is blue, "3" and "4" are red, and any other value, including an
            // empty one, is green.
            view.setTakeOrderStatus(formatNullString(it.status_text), when (it.status) {
                "1" -> R.color.blue_4E83EE
                "3", "4" -> R.color.red_E94949
                else -> R.color.green_36B253
            }, online)
            view.setAccountStatus(formatNullString(it.active_state_name))
            view.setSignInStatus("1" == it.is_sign)
            view.setAuthenticationStatus("1" == it.is_authenticate)

            // Without supplierInfo the merchant views keep their old content and
            // CacheUtil.merchantPhone keeps the phone from an earlier load.
            homeBean.supplierInfo?.let { supplierInfo ->
                CacheUtil.merchantPhone = formatNullString(supplierInfo.contacts_phone)

                // The status suffix is appended only to a non-blank name, so a blank supplier name
                // shows as an empty string rather than the suffix alone.
                val merchantName = formatNullString(supplierInfo.supplier_name).run {
                    if (isNotBlank()) {
                        this + stringResToString(R.string.parenthesis_status_colon)
                    } else {
                        ""
                    }
                }
                val contactsPhone = formatNullString(supplierInfo.contacts_phone)
                view.setMerchantData(merchantName, contactsPhone)

                val merchantStatus = formatNullString(supplierInfo.active_state_name)
                // Only active_state "1" counts as active for both text colour and background; any
                // other value, including null, gets the gray pair.
                val merchantStatusColor = if (supplierInfo.active_state == "1") R.color.green_36B253 else R.color.gray_929292
                val merchantStatusBackground = if (supplierInfo.active_state == "1") R.drawable.shape_radius_d5_green_f3fcf4 else R.drawable.shape_radius_d5_gray_eeeeee
                view.setMerchantBusinessStatus(merchantStatus, merchantStatusColor, merchantStatusBackground)
            }

            view.setTakeOrderCity(formatNullString(it.city_name))
            view.setCurrentAddress(formatNullString(it.real_address))
            // Cached for other screens; it is overwritten on every load, even with a formatted
            // empty value.
            CacheUtil.massagistLastSignInTime = formatNullString(it.sign_time_text)
            setOrderServiceData()

            // These four calls run after every successful load, so the prompt can reappear and the
            // cached data is refreshed after each action that reloads the screen.
            setRegisterStep(formatNullString(it.auth_step))
            getContactUsData()
            getOfficialPhoneNumber()
            getCancelContractTipsData()
        }
    }

    private fun setOrderServiceData() {
        // The list is rebuilt on each load. Only the first entry carries a target activity class;
        // the other three carry only their key strings.
        val orderServiceBeanList = mutableListOf(
            OrderServiceBean(R.drawable.ic_home_take_order_time, stringResToString(R.string.take_order_time), "activity", TakeOrderTimeActivity::class.java),
            OrderServiceBean(R.drawable.ic_home_merchant_cancellation, stringResToString(R.string.merchant_cancellation), "merchant_cancellation"),
            OrderServiceBean(R.drawable.ic_home_identity_authentication, stringResToString(R.string.identity_authentication), "identity_authentication"),
            OrderServiceBean(R.drawable.ic_home_contact_customer_service, stringResToString(R.string.contact_platform_customer_service), "contact_customer_service")
        )

        view.getOrderServiceAdapter().submitList(orderServiceBeanList)
    }

    private fun setRegisterStep(registerStep: String) {
        // The prompt waits 500 ms after the data arrives. Steps "1" to "5" each map to one dialog;
        // any other value, such as an empty string, shows nothing.
        TimeUtil.delay(view, 500, delayCompleteListener = {
            when(registerStep) {
                "1" -> {
                    DialogUtil.showRegisterStepDialog(context, stringResToString(R.string.basic_info_tips), confirmClickListener = {
                        val intent = Intent(view.context, BasicInfoActivity::class.java)
                        KeyboardUtil.closeKeyBoard(view.activity)
                        view.startActivity(intent)
                    })
                }
                "2" -> {
                    // Step "2" starts the face-auth flow in place instead of opening another
                    // screen.
                    DialogUtil.showRegisterStepDialog(context, stringResToString(R.string.identity_authentication_tips), confirmClickListener = {
                        getIdentityAuthenticationFacadeAuthData()
                    })
                }
                "3" -> {
                    DialogUtil.showRegisterStepDialog(context, stringResToString(R.string.enter_merchant_tips), confirmClickListener = {
                        val intent = Intent(view.context, EnterMerchantActivity::class.java)
                        KeyboardUtil.closeKeyBoard(view.activity)
                        view.startActivity(intent)
                    })
                }
                "4" -> {
                    // Steps "4" and "5" put a bundle under "bundle_data" with start_source
                    // "register_auth"; steps "1" and "3" open their screens with no extras.
                    DialogUtil.showRegisterStepDialog(context, stringResToString(R.string.avatar_upload_tips), confirmClickListener = {
                        val bundle = Bundle()
                        bundle.putString("start_source", "register_auth")
                        val intent = Intent(view.context, AvatarActivity::class.java)
                        intent.putExtra("bundle_data", bundle)
                        KeyboardUtil.closeKeyBoard(view.activity)
                        view.startActivity(intent)
                    })
                }
                "5" -> {
                    DialogUtil.showRegisterStepDialog(context, stringResToString(R.string.set_take_order_time_tips), confirmClickListener = {
                        val bundle = Bundle()
                        bundle.putString("start_source", "register_auth")
                        val intent = Intent(view.context, TakeOrderTimeActivity::class.java)
                        intent.putExtra("bundle_data", bundle)
                        KeyboardUtil.closeKeyBoard(view.activity)
                        view.startActivity(intent)
                    })
                }
            }
        })
    }

    fun getIdentityAuthenticationFacadeAuthData() {
        // The cast fails unless the host activity is an RxAppCompatActivity. On success the
        // certify id is checked with the server. On failure the screen reloads in both branches,
        // directly when the message is blank and after the error dialog is confirmed otherwise.
        FacadeAuthUtil.identityAuthenticationFacade(activity as RxAppCompatActivity, {
            getIdentityAuthenticationFacadeAuthResultData(it)
        }, {
            if (it.isNotBlank()) {
                DialogUtil.showErrorDialog(activity, it, confirmClickListener = { getHomeData(RequestType.DEFAULT_REQUEST_DATA) })
            } else {
                getHomeData(RequestType.DEFAULT_REQUEST_DATA)
            }
        })
    }

    private fun getIdentityAuthenticationFacadeAuthResultData(certifyId: String) {
        // Success and failure both lead to a reload, the failure one after the dialog is
        // confirmed, so the authentication state shown matches the server either way.
        model.getIdentityAuthenticationFacadeAuthResultData(mutableMapOf("certify_id" to certifyId).encrypt(), view).subscribeLoading(activity, onSuccess = {
            R.string.authentication_success.showToast()
            getHomeData(RequestType.DEFAULT_REQUEST_DATA)
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString(), confirmClickListener = { getHomeData(RequestType.DEFAULT_REQUEST_DATA) })
        })
    }

    fun emergencyCall() {
        // Nothing is sent until the user confirms the tips dialog.
        DialogUtil.showNormalDialog(context, stringResToString(R.string.emergency_call_tips), confirmClickListener = {
            model.emergencyCall(view).subscribeLoading(activity, onSuccess = {
                R.string.emergency_call_success.showToast()
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        })
    }

    /**
     * With showDialog false this is a silent prefetch that swallows errors. With true it shows
     * loading and then calls showContactUsDialog(true).
     */
    private fun getContactUsData(showDialog: Boolean = false) {
        val observable = model.getContactUsData(view)
        if (showDialog) {
            observable.subscribeLoading(activity, onSuccess = {
                contactUsBean = it
                showContactUsDialog(true)
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        } else {
            observable.subscribeDefault(activity, {
                contactUsBean = it
            }, { _, _ -> })
        }
    }

    /**
     * againGetData limits the fallback to one fetch. The first tap with no data fetches; if the
     * fetched bean is still null, the second pass shows get_data_failed instead of fetching
     * forever.
     */
    fun showContactUsDialog(againGetData: Boolean = false) {
        contactUsBean?.let {
            DialogUtil.showContactUsDialog(context, it)
        } ?: run {
            if (!againGetData) {
                getContactUsData(true)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.get_data_failed))
            }
        }
    }

    fun changeTakeOrderStatus() {
        // Sends "4" while online and "2" otherwise, then reloads so the new status and online flag
        // come from the server.
        model.changeTakeOrderStatus(mutableMapOf("status" to if (online) "4" else "2").encrypt(), view).subscribeLoading(activity, onSuccess = {
            getHomeData(RequestType.DEFAULT_REQUEST_DATA)
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

    fun signIn(locationData: LocationDataBean) {
        // The same activity cast applies. A failed auth with a blank message does nothing, and
        // unlike the identity flow it does not reload.
        FacadeAuthUtil.signInFacadeAuth(activity as RxAppCompatActivity, locationData.city, locationData.district, SignInType.COMMON_SIGN_IN, {
            getSignInFacadeAuthResultData(it, locationData)
        }, {
            if (it.isNotBlank()) {
                DialogUtil.showErrorDialog(activity, it)
            }
        })
    }

    private fun getSignInFacadeAuthResultData(certifyId: String, locationDataBean: LocationDataBean) {
        // The location is run through CommonUtil.gcj02ToBD09, and the converted latitude/longitude
        // strings are what the server receives.
        val coordinateBean = CommonUtil.gcj02ToBD09(locationDataBean.latitude.toString(), locationDataBean.longitude.toString())

        val map = mutableMapOf(
            "certify_id" to certifyId,
            "latitude" to coordinateBean.latitude,
            "longitude" to coordinateBean.longitude,
            "city_name" to locationDataBean.city,
            "district_name" to locationDataBean.district,
            "address" to locationDataBean.address
        )

        model.getSignInFacadeAuthResultData(map.encrypt(), view).subscribeLoading(activity, onSuccess = {
            R.string.sign_in_success.showToast()
            getHomeData(RequestType.DEFAULT_REQUEST_DATA)
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

    /**
     * Asks the server which open cities match the located city and district, then branches on the
     * result: several cities, one city, none, or no response.
     */
    fun refreshAddress(startSource: String, locationData: LocationDataBean) {
        val cityName = if (locationData.city.endsWith("")) {
            formatNullString(locationData.city).trim(*charArrayOf())
        } else {
            locationData.city
        }
        val districtName = if (locationData.district.endsWith("")) {
            formatNullString(locationData.district).trim(*charArrayOf())
        } else {
            locationData.district
        }

        loadingDialog?.show()
        model.getMerchantOpenCityData(mutableMapOf("city_name" to cityName, "district_name" to districtName).encrypt(), view).subscribeDefault(activity, {
            if (it != null) {
                val cityLists = it.cityLists
                if (!cityLists.isNullOrEmpty()) {
                    // With more than one match the user picks between the first two; entries after
                    // index 1 are never offered.
                    if (cityLists.size > 1) {
                        loadingDialog?.dismiss()
                        DialogUtil.showRefreshAddressCitySelectDialog(context, formatNullString(cityLists[0].city_id), formatNullString(cityLists[0].city_name), formatNullString(cityLists[1].city_id), formatNullString(cityLists[1].city_name), confirmClickListener = { cityId, cityName ->
                            getRefreshAddressFacadeAuthData(startSource, true, cityId, cityName, locationData)
                        })
                    } else {
                        // With a single match the loading dialog stays up and showDialog is false,
                        // so the auth step does not show it a second time.
                        getRefreshAddressFacadeAuthData(startSource, false, formatNullString(cityLists[0].city_id), formatNullString(cityLists[0].city_name), locationData)
                    }
                } else {
                    loadingDialog?.dismiss()

                    val cityMsgString = formatNullString(it.city_msg)
                    // Example: "A\nB" splits into title "A" and message "B". "A" or "A\nB\nC" keep
                    // the whole text as the title with an empty message.
                    val cityMsg = if (cityMsgString.contains("\n")) cityMsgString.split("\n") else null
                    val title: String
                    val msg: String
                    if (cityMsg != null && cityMsg.size == 2) {
                        title = cityMsg[0]
                        msg = cityMsg[1]
                    } else {
                        title = cityMsgString
                        msg = ""
                    }
                    // Dials the merchant phone cached by the last home load that had supplierInfo.
                    DialogUtil.showNormalDialog(activity, title, msg, secondTipsGravity = Gravity.CENTER, cancelable = false, confirmText = stringResToString(R.string.contact_merchant), confirmClickListener = {
                        CommonUtil.startToDial(activity, formatNullString(CacheUtil.merchantPhone))
                    })
                }
            } else {
                loadingDialog?.dismiss()
                // The fallback error text depends on startSource; unknown sources get the generic
                // message.
                DialogUtil.showErrorDialog(activity, when (startSource) {
                    "switchover_take_order_city" -> {
                        stringResToString(R.string.open_switchover_take_order_city_service_failed)
                    }
                    "refresh_address" -> {
                        stringResToString(R.string.open_refresh_address_service_failed)
                    }
                    else -> {
                        stringResToString(R.string.open_service_failed)
                    }
                })
            }
        }, { _, msg ->
            loadingDialog?.dismiss()
            // A request error shows the server message after the shared loading dialog is closed.
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

    /**
     * Called directly after a single match, or from the city-pick dialog once loading has been
     * dismissed. showDialog re-shows loading only in that second case.
     */
    fun getRefreshAddressFacadeAuthData(startSource: String, showDialog: Boolean, cityId: String, cityName: String, locationData: LocationDataBean) {
        if (showDialog) {
            loadingDialog?.show()
        }
        val coordinateBean = CommonUtil.gcj02ToBD09(locationData.latitude.toString(), locationData.longitude.toString())
        val latitude = coordinateBean.latitude
        val longitude = coordinateBean.longitude
        val address = locationData.address

        // The same converted coordinates go to both the auth call and the follow-up request, so
        // the two agree.
        FacadeAuthUtil.refreshAddressFacadeAuth(activity as RxAppCompatActivity, startSource, loadingDialog, cityId, cityName, latitude, longitude, address, {
            loadingDialog?.dismiss()
            getRefreshAddressFacadeAuthResultData(it, startSource, cityId, latitude, longitude, address)
        }, {
            loadingDialog?.dismiss()
            if (it.isNotBlank()) {
                DialogUtil.showErrorDialog(activity, it)
            }
        })
    }

    private fun getRefreshAddressFacadeAuthResultData(certifyId: String, startSource: String, cityId: String, latitude: String, longitude: String, address: String) {
        val map = mutableMapOf(
            "certify_id" to certifyId,
            "city_id" to cityId,
            "latitude" to latitude,
            "longitude" to longitude,
            "address" to address
        )

        // The toast depends on startSource, and every success then reloads the home data.
        model.getRefreshAddressFacadeAuthResultData(map.encrypt(), view).subscribeLoading(activity, onSuccess = {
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
            getHomeData(RequestType.DEFAULT_REQUEST_DATA)
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

    /**
     * Same two modes as getContactUsData: a silent prefetch, or a visible fetch that retries
     * contactCustomerService once.
     */
    private fun getOfficialPhoneNumber(startToDial: Boolean = false) {
        val observable = model.getOfficialPhoneNumber(view)
        if (startToDial) {
            observable.subscribeLoading(activity, onSuccess = {
                officialPhoneNumber = formatNullString(it?.contactPhone)
                contactCustomerService(true)
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        } else {
            // Errors are dropped here, leaving the previous number in place.
            observable.subscribeDefault(activity, {
                officialPhoneNumber = formatNullString(it?.contactPhone)
            }, { _, _ -> })
        }
    }

    /**
     * Dials only a non-blank number. A blank one triggers one fetch, and if it is still blank
     * afterwards operate_failed is shown.
     */
    fun contactCustomerService(againGetData: Boolean = false) {
        if (officialPhoneNumber.isNotBlank()) {
            CommonUtil.startToDial(context, officialPhoneNumber)
        } else {
            if (!againGetData) {
                getOfficialPhoneNumber(true)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.operate_failed))
            }
        }
    }

    /**
     * Same prefetch-or-show split as the other two cached lookups.
     */
    private fun getCancelContractTipsData(show: Boolean = false) {
        val observable = model.getCancelContractTipsData(view)
        if (show) {
            observable.subscribeLoading(activity, onSuccess = {
                cancelContractTipsBean = it
                showCancelContractTipsDialog(true)
            }, onError = { _, msg ->
                DialogUtil.showErrorDialog(activity, msg.formatNullString())
            })
        } else {
            observable.subscribeDefault(activity, {
                cancelContractTipsBean = it
            }, { _, _ -> })
        }
    }

    /**
     * A null bean gets one fetch through getCancelContractTipsData(true); if it is still null on
     * that pass, operate_failed is shown.
     */
    fun showCancelContractTipsDialog(againGetData: Boolean = false) {
        cancelContractTipsBean?.let {
            // Cancelling the contract happens only after the user confirms inside the tips dialog.
            DialogUtil.showCancelContractTipsDialog(context, it, confirmCancelContractClickListener = {
                cancelContractMerchant()
            })
        } ?: run {
            if (!againGetData) {
                getCancelContractTipsData(true)
            } else {
                DialogUtil.showErrorDialog(activity, stringResToString(R.string.operate_failed))
            }
        }
    }

    private fun cancelContractMerchant() {
        // A successful cancellation reloads, so the merchant section is redrawn from the server
        // data.
        model.cancelContractMerchant(view).subscribeLoading(activity, onSuccess = {
            R.string.cancel_contract_success.showToast()
            getHomeData(RequestType.DEFAULT_REQUEST_DATA)
        }, onError = { _, msg ->
            DialogUtil.showErrorDialog(activity, msg.formatNullString())
        })
    }

}
