/*
 * Collects and submits a massagist's basic info: an uploaded ID card, the name and ID number the
 * server reads from it, a current location resolved to a city, and the fields typed into the view.
 * uploadIdCard leads to uploadIdCardData, and getCurrentLocation leads to getCityId. These chains
 * fill private fields that submitBasicInfoData later checks and sends, so both must succeed before
 * a submit can pass. The official phone number is cached the same way and fetched on demand before
 * dialing.
 */
package com.quarotec.massagist.ui.home.presenter

import android.os.Build
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BasePresenter
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.network.subscribe.subscribeDefaultDelay
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.ui.home.activity.BasicInfoActivity
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FileUtil
import com.quarotec.massagist.utils.MapUtil
import android.content.Context
import android.location.LocationManager

class BasicInfoPresenter : BasePresenter<BasicInfoActivity>() {

    /**
     * Blank means no ID card has been recognised yet. Every failure path resets it, and submission
     * refuses while it is blank.
     */
    private var idCardKey = ""
    private var idCardNumber = ""
    private var massagistName = ""

    /**
     * Keeps "0" if the city lookup returns null or fails. Submission checks cityName but not this
     * value.
     */
    private var cityId = "0"
    private var cityName = ""
    /**
     * Latitude and longitude hold BD-09 coordinates as strings, set by getCurrentLocation.
     */
    private var latitude = ""
    private var longitude = ""
    private var address = ""

    private var officialPhoneNumber = ""

    fun uploadIdCard(path: String) {
        val params = mutableMapOf(
            "service_type" to "massage_auth",
            "num" to "1"
        )
        // Requests upload data for one file; only the first returned entry gets the local path
        // before the file upload starts.
        model.getUploadData(params.encrypt(), view)
            .subscribeDefault(activity, { data ->
                data?.lists?.takeIf { it.isNotEmpty() }?.let { fileBeans ->
                    fileBeans[0].path = path
                    // On completion the first uploaded key is stored and sent on for recognition;
                    // an upload error clears the key and reports failure.
                    FileUtil.uploadFile(fileBeans, uploadErrorListener = { _, _ ->
                        idCardKey = ""
                        view.uploadIdCardFailed()
                    }, uploadCompleteListener = {
                        idCardKey = it[0].key.formatNullString()
                        uploadIdCardData(idCardKey)
                    })
                }
                // The block above is skipped when the list is null or empty, so failure must be
                // reported here.
                if (data?.lists.isNullOrEmpty()) {
                    idCardKey = ""
                    view.uploadIdCardFailed()
                }
            }, { _, _ ->
                idCardKey = ""
                view.uploadIdCardFailed()
            })
    }

    private fun uploadIdCardData(key: String) {
        val params = mutableMapOf(
            "file_key" to key
        )
        // Success requires cardInfo; a response without it counts as a failure, just like an
        // error.
        model.uploadIdCard(params.encrypt(), view)
            .subscribeDefaultDelay(activity, delayTime = 1000, onSuccess = { data ->
                data?.cardInfo?.let {
                    view.uploadIdCardSuccess()
                    // The recognised name and ID number are stored here, and submission sends
                    // these stored values.
                    massagistName = it.Name.formatNullString()
                    view.setMassagistName(massagistName)
                    idCardNumber = it.IdNum.formatNullString()
                    view.setIdCardNumber(idCardNumber)
                }
                if (data?.cardInfo == null) {
                    idCardKey = ""
                    view.uploadIdCardFailed()
                }
            }, onError = { _, _ ->
                idCardKey = ""
                view.uploadIdCardFailed()
            })
    }

    fun getCurrentLocation() {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location-switch check runs only on Android P and later; older versions go straight
        // to locating.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (!manager.isLocationEnabled) {
                view.openLocationServiceSwitch()
                return
            }
        }
        MapUtil.getLocationData(context) {
            // Location comes as GCJ-02; the server expects BD-09
            val location = CommonUtil.gcj02ToBD09(it.latitude.toString(), it.longitude.toString())
            latitude = location.latitude
            longitude = location.longitude
            address = it.address
            // Strip the trailing "市" (city) suffix before looking up the city id
            var city = it.city
            // Only one trailing "市" is removed, so "XX市" becomes "XX", while a name without the
            // suffix is kept as is.
            if (city.endsWith("市")) {
                city = city.substring(0, city.length - 1)
            }
            var district = it.district
            if (district.endsWith("市")) {
                district = district.substring(0, district.length - 1)
            }
            getCityId(city, district)
        }
    }

    private fun getCityId(city: String, district: String) {
        val params = mutableMapOf(
            "city_name" to city,
            "district_name" to district
        )
        // On a null response or an error, cityName falls back to the stripped city name and cityId
        // keeps its previous value. The view is refreshed in every case.
        model.getCityId(params.encrypt(), view).subscribeLoading(activity, onSuccess = {
            if (it != null) {
                cityId = it.cityInfo?.city_id.formatNullString()
                cityName = it.cityInfo?.city_name.formatNullString()
            } else {
                cityName = city
            }
            view.setAddressData(cityName, address)
        }, onError = { _, _ ->
            cityName = city
            view.setAddressData(cityName, address)
        })
    }

    fun submitBasicInfoData() {
        // View values are read once here, while the stored fields are read again when the confirm
        // button is clicked.
        val workingExperience = view.getWorkingExperience()
        val orderDistance = view.getOrderDistance()
        val daytimeDepartFare = view.getDaytimeDepartFare()
        val selfIntroduction = view.getSelfIntroduction()
        // Checks run in this order, and only the first failing check shows its message.
        if (idCardKey.isBlank()) {
            showErrorTips(R.string.id_card_upload_tips)
            return
        }
        if (massagistName.isBlank()) {
            showErrorTips(R.string.real_name_tips)
            return
        }
        if (idCardNumber.isBlank()) {
            showErrorTips(R.string.id_card_number_tips)
            return
        }
        if (workingExperience.isBlank()) {
            showErrorTips(R.string.working_experience_tips)
            return
        }
        if (orderDistance.isBlank()) {
            showErrorTips(R.string.take_order_distance_tips)
            return
        }
        if (cityName.isBlank()) {
            showErrorTips(R.string.enter_city_tips)
            return
        }
        if (address.isBlank() || latitude.isBlank() || longitude.isBlank()) {
            showErrorTips(R.string.depart_address_tips)
            return
        }
        if (selfIntroduction.isBlank()) {
            showErrorTips(R.string.self_introduction_tips)
            return
        }
        // The length must be from 10 to 30 inclusive: 9 characters are rejected and 30 are
        // accepted.
        if (selfIntroduction.length < 10 || selfIntroduction.length > 30) {
            showErrorTips(R.string.self_introduction_text_number_tips)
            return
        }
        // Nothing is sent unless the user confirms. On success the screen closes, and on error the
        // server message is shown.
        DialogUtil.showNormalDialog(context, R.string.submit_data_tips.stringResToString(),
            confirmClickListener = {
                val params = mutableMapOf(
                    "real_name" to massagistName,
                    "card_id" to idCardNumber,
                    "experience" to workingExperience,
                    "max_distance" to orderDistance,
                    "city_id" to cityId,
                    "latitude" to latitude,
                    "longitude" to longitude,
                    "address" to address,
                    "traffic_type" to daytimeDepartFare,
                    "desc" to selfIntroduction,
                    "card_key" to idCardKey
                )
                model.submitBasicInfoData(params.encrypt(), view).subscribeLoading(
                    activity, onSuccess = {
                        R.string.submit_success.showToast()
                        view.back()
                    }, onError = { _, message -> DialogUtil.showErrorDialog(activity, message.formatNullString()) })
            })
    }

    private fun showErrorTips(textId: Int) {
        DialogUtil.showErrorDialog(activity, textId.stringResToString())
    }

    /**
     * With startToDial true the fetch shows loading, then dials through
     * contactCustomerService(true). If the number is still blank, an error is shown instead of
     * fetching again. Without it the fetch is silent and errors are ignored.
     */
    fun getOfficialPhoneNumber(startToDial: Boolean = false) {
        val data = model.getOfficialPhoneNumber(view)
        if (startToDial) {
            data.subscribeLoading(activity, onSuccess = {
                officialPhoneNumber = it?.contactPhone.formatNullString()
                contactCustomerService(true)
            }, onError = { _, message ->
                DialogUtil.showErrorDialog(activity, message.formatNullString())
            })
        } else {
            data.subscribeDefault(activity, onSuccess = {
                officialPhoneNumber = it?.contactPhone.formatNullString()
            }, onError = { _, _ ->
            })
        }
    }

    /**
     * If againGetData is false and no number is cached, one fetch is triggered. It is true only
     * when a fetch has just completed, which prevents a fetch loop.
     */
    fun contactCustomerService(againGetData: Boolean = false) {
        if (officialPhoneNumber.isNotBlank()) {
            CommonUtil.startToDial(context, officialPhoneNumber)
        } else {
            if (!againGetData) {
                getOfficialPhoneNumber(true)
            } else {
                DialogUtil.showErrorDialog(activity, R.string.operate_failed.stringResToString())
            }
        }
    }

}
