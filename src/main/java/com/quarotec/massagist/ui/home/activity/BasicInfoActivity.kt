/*
 * Collects a user's basic profile on one screen: an ID card image, work experience, order
 * distance, city and departure address, a daytime fare option and a self introduction. Taps reach
 * onViewClick, which opens dialogs, requests permissions or asks BasicInfoPresenter to act. The
 * presenter fills name, ID number and address through the setters and reads the entered values
 * through the getters when Next is tapped. The idCardUploading flag runs from picking an image
 * until the presenter reports success or failure. Leaving the screen posts RefreshHomeMessageEvent
 * so the home screen can reload.
 */
package com.quarotec.massagist.ui.home.activity

import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.databinding.ActivityBasicInfoBinding
import com.quarotec.massagist.enevt.RefreshHomeMessageEvent
import com.quarotec.massagist.extension.colorResToColorId
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.getTextString
import com.quarotec.massagist.extension.loadImagePath
import com.quarotec.massagist.extension.sendMessageEvent
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.home.presenter.BasicInfoPresenter
import com.quarotec.massagist.ui.home.view.BasicInfoView
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.quarotec.massagist.utils.mediafileselector.MediaFileSelectorUtil

/**
 * The presenter is tied to this view in getPresenter, and all later presenter calls go through
 * activityPresenter.
 */
class BasicInfoActivity : BaseMvpActivity<BasicInfoPresenter, ActivityBasicInfoBinding>(),
    BasicInfoView {

    /**
     * Set in selectImage and cleared by uploadIdCardSuccess or uploadIdCardFailed; while it is
     * true, taps on the ID card area do nothing.
     */
    private var idCardUploading = false
    /**
     * Fare code returned by getDaytimeDepartFare; the click branches set "0" for the free row, "1"
     * for one-way and "2" for round trip, so the default matches the one-way row.
     */
    private var daytimeDepartFare = "1"
    /**
     * Launchers are registered as field initializers because registerForActivityResult must be
     * called before the activity is started. This one runs on return from the settings screen and
     * opens the picker only if storage permission is now granted.
     */
    private val startSettingStoragePermissionActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtil.isHaveStoragePermission(context)) {
                selectImage()
            }
        }

    /**
     * Runs on return from the settings screen and fetches the location only if location permission
     * is now granted.
     */
    private val startSettingsLocationPermissionActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtil.isHaveLocationPermission(context)) {
                activityPresenter.getCurrentLocation()
            }
        }

    /**
     * Runs on return from the system location settings opened by openLocationServiceSwitch.
     */
    private val startOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val locationManager = context?.getSystemService(LOCATION_SERVICE) as LocationManager
            // isLocationEnabled exists only from API 28, so on older versions returning from
            // settings fetches nothing and the user must tap the city or address again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (locationManager.isLocationEnabled) {
                    activityPresenter.getCurrentLocation()
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        activityPresenter.getOfficialPhoneNumber()
    }

    override fun getPresenter() = BasicInfoPresenter().apply {
        setView(this@BasicInfoActivity)
    }

    override fun getViewBinding() = ActivityBasicInfoBinding.inflate(layoutInflater)

    override fun addListener() {
        super.addListener()
        // Each listed view sends its click to onViewClick with its own id.
        setOnClickListener(
            binding.clIdCardView,
            binding.tvWorkingExperience,
            binding.tvCanClickModificationText1,
            binding.tvTakeOrderDistance,
            binding.tvCanClickModificationText2,
            binding.tvEnterCity,
            binding.tvDepartAddress,
            binding.llFreeFareView,
            binding.llOneWayFareView,
            binding.llRoundTripFareView,
            binding.btnNextStep,
            binding.btnContactCustomerService,
            listener = this
        )
    }

    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            // Opens the picker at once if storage permission is held; otherwise the permission
            // flow may end in the settings launcher above.
            R.id.cl_id_card_view -> {
                //upload id card
                if (!idCardUploading) {
                    RequestPermissionUtil.requestStoragePermission(
                        this,
                        "basic_info_id_card",
                        startSettingStoragePermissionActivityForResult
                    ) {
                        selectImage()
                    }
                }
            }

            // The value text and its "modify" hint open the same dialog, prefilled with the
            // current text; only the first value the dialog returns is shown.
            R.id.tv_working_experience, R.id.tv_can_click_modification_text_1 -> {
                //select work experience
                DialogUtil.showWorkExperienceDialog(
                    context,
                    "",
                    binding.tvWorkingExperience.getTextString(),
                    startSource = "basic_info"
                ) { workingYear: String, _: String ->
                    binding.tvWorkingExperience.text = workingYear
                }
            }

            // Prefilled with the current distance text, which the chosen value replaces.
            R.id.tv_take_order_distance, R.id.tv_can_click_modification_text_2 -> {
                DialogUtil.showTakeOrderDistanceDialog(
                    context,
                    binding.tvTakeOrderDistance.getTextString()
                ) {
                    binding.tvTakeOrderDistance.text = it
                }
            }

            // Both fields are filled from the current location, and setAddressData writes the city
            // and address together.
            R.id.tv_enter_city, R.id.tv_depart_address -> {
                RequestPermissionUtil.requestLocationPermission(
                    context,
                    this,
                    null,
                    "basic_info_enter_city",
                    startSettingsLocationPermissionActivityForResult
                ) {
                    //get current location
                    activityPresenter.getCurrentLocation()
                }
            }

            // The three fare rows act as one radio group: each branch stores its code, shows its
            // own icon and text as selected and resets the other two.
            R.id.ll_free_fare_view -> {
                daytimeDepartFare = "0"
                binding.ivFreeFare.setImageResource(R.drawable.ic_circle_select_basic_info_selected)
                binding.tvFreeFare.setTextColor(colorResToColorId(R.color.green_12A5A1))
                binding.ivOneWayFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvOneWayFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
                binding.ivRoundTripFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvRoundTripFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
            }

            R.id.ll_one_way_fare_view -> {
                daytimeDepartFare = "1"
                binding.ivFreeFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvFreeFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
                binding.ivOneWayFare.setImageResource(R.drawable.ic_circle_select_basic_info_selected)
                binding.tvOneWayFare.setTextColor(colorResToColorId(R.color.green_12A5A1))
                binding.ivRoundTripFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvRoundTripFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
            }

            R.id.ll_round_trip_fare_view -> {
                daytimeDepartFare = "2"
                binding.ivFreeFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvFreeFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
                binding.ivOneWayFare.setImageResource(R.drawable.ic_circle_select_normal)
                binding.tvOneWayFare.setTextColor(colorResToColorId(R.color.gray_B1B1B1))
                binding.ivRoundTripFare.setImageResource(R.drawable.ic_circle_select_basic_info_selected)
                binding.tvRoundTripFare.setTextColor(colorResToColorId(R.color.green_12A5A1))
            }

            // The presenter pulls the entered values through the getters below rather than taking
            // them as arguments.
            R.id.btn_next_step -> {
                activityPresenter.submitBasicInfoData()
            }

            R.id.btn_contact_customer_service -> {
                //contact customer service
                activityPresenter.contactCustomerService()
            }
        }
    }

    override fun uploadIdCardSuccess() {
        idCardUploading = false
        binding.llIdCardUploadingView.gone()
    }

    /**
     * Unlike success, failure also shows the failure text; the flag is cleared so a new tap can
     * retry.
     */
    override fun uploadIdCardFailed() {
        idCardUploading = false
        binding.llIdCardUploadingView.gone()
        binding.tvIdCardUploadFailed.visible()
    }

    override fun setTitle() = R.string.personal_data

    override fun setMassagistName(name: String) {
        binding.tvRealName.text = name
    }

    override fun setIdCardNumber(number: String) {
        binding.tvIdCardNumber.text = number
    }

    /**
     * These getters return the text currently on screen and are read by the presenter at submit
     * time.
     */
    override fun getWorkingExperience() = binding.tvWorkingExperience.getTextString()

    override fun getOrderDistance() = binding.tvTakeOrderDistance.getTextString()

    override fun setAddressData(cityName: String, address: String) {
        binding.tvEnterCity.text = cityName
        binding.tvDepartAddress.text = address
    }

    override fun getDaytimeDepartFare() = daytimeDepartFare

    override fun getSelfIntroduction() = binding.etSelfIntroduction.getTextString()

    /**
     * Confirming opens the system location settings, and the result comes back to the launcher
     * registered above.
     */
    override fun openLocationServiceSwitch() {
        DialogUtil.showNormalDialog(
            context,
            stringResToString(R.string.basic_info_open_location_service_switch_tips),
            confirmText = stringResToString(R.string.open)
        ) {
            startOpenLocationServiceSwitchActivityForResult.launch(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    /**
     * A cropped ID card image is picked; the preview and uploading state are set before the upload
     * starts, so further taps are ignored until the presenter reports back.
     */
    private fun selectImage() {
        MediaFileSelectorUtil.pictureSelectorShow(context, isCrop = true, isIdCard = true, resultPathListener = {
            binding.ivIdCard.loadImagePath(it)
            idCardUploading = true
            binding.llIdCardUploadingView.visible()
            binding.clIdCardUploadTipsView.gone()
            binding.tvIdCardUploadFailed.gone()
            activityPresenter.uploadIdCard(it)
        })
    }

    /**
     * The event is posted before leaving, so the home screen is told to refresh even if nothing
     * was submitted.
     */
    override fun back() {
        sendMessageEvent(RefreshHomeMessageEvent())
        super.back()
    }


}
