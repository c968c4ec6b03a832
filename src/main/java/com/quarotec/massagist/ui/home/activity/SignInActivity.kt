/*
 * Runs a check-in screen that gets sign-in permission, then the device location, and only after a
 * successful fix opens a camera preview. Each preview frame is saved to the sign-in cache
 * directory and checked for a face, and the first face bitmap at least 400 pixels tall fixes the
 * image path and releases the camera. The location fields, order id and image path are exposed
 * through the SignInView getters, and the sign-in button calls the presenter's signIn. The
 * isFirstEnter flag is cleared on the first location success, and only after that does onResume
 * restart the camera.
 */
package com.quarotec.massagist.ui.home.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import androidx.activity.result.contract.ActivityResultContracts

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseMvpActivity
import com.quarotec.massagist.bean.LocationDataBean
import com.quarotec.massagist.databinding.ActivitySignInBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.setOnClickListener
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.ui.home.activity.capture.CameraPreview
import com.quarotec.massagist.ui.home.activity.capture.FaceHelper
import com.quarotec.massagist.ui.home.presenter.SignInPresenter
import com.quarotec.massagist.ui.home.view.SignInView
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.CommonUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.FileUtil
import com.quarotec.massagist.utils.LogUtil
import com.quarotec.massagist.utils.MapUtil
import com.quarotec.massagist.utils.PermissionsUtil
import com.quarotec.massagist.utils.RequestPermissionUtil
import com.quarotec.massagist.utils.TimeUtil

/**
 * 签到打卡界面
 */
class SignInActivity : BaseMvpActivity<SignInPresenter, ActivitySignInBinding>(), SignInView,
    CameraPreview.OnPreviewFrameListener {

    var cameraPreview: CameraPreview? = null
    /**
     * Set to true only by resetCamera, and startCamera calls startView only when it is true, so
     * the first camera start from startLocation skips startView.
     */
    private var isResume = false
    /**
     * Starts as true and gates camera restarts in onResume and resetCamera.
     */
    private var isHavePermissions = true//是否有打卡权限
    /**
     * Empty until a frame with a large enough face is accepted, and cleared again on every camera
     * reset.
     */
    var recognitionImagePath = ""//识别图片路径

    /**
     * Latitude and longitude hold the converted coordinates as strings, and stay empty until
     * location succeeds.
     */
    private var latitude = ""//纬度
    private var longitude = ""//经度
    private var cityName = ""//城市名
    private var districtName = ""//区域名
    private var address = ""//完整地址
    /**
     * Keeps onResume from starting the camera before the first location fix.
     */
    private var isFirstEnter = true
    private var orderId = ""//订单id

    /**
     * Runs on return from the settings screen; location starts only if sign-in permission is now
     * granted, otherwise nothing happens.
     */
    private val startSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtil.isHaveSignInPermission(context)) {
                startLocation()
            }
        }

    private val startOpenLocationServiceSwitchActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            val locationManager =
                context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Below API 28 this condition is always false, so returning from the switch screen
            // starts nothing there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && locationManager.isLocationEnabled) {
                startLocation()
            }
        }

    override fun getViewBinding(): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(layoutInflater)
    }

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun getPresenter(): SignInPresenter {
        return SignInPresenter().apply {
            setView(this@SignInActivity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle_data")
        orderId = formatNullString(bundle?.getString("id", ""))
        val lastSignInTime = CacheUtil.massagistLastSignInTime
        // The last sign-in time label is filled only when the cached value is non-blank.
        if (!lastSignInTime.isNullOrBlank()) {
            binding.tvLastSignInTime.text =
                stringResToString(R.string.last_sign_in_time_colon) + lastSignInTime
        }
        // The settings launcher is passed in so that a trip to settings is re-checked by
        // startSettingsActivityForResult, and the trailing block starts location.
        RequestPermissionUtil.requestSignInPermission(
            context,
            this,
            activityResultLauncher = startSettingsActivityForResult
        ) {
            startLocation()
            isHavePermissions = true
        }
    }

    override fun addListener() {
        super.addListener()
        setOnClickListener(arrayOf(binding.ivRefresh, binding.btnSignIn), this)
    }


    override fun onViewClick(viewId: Int?) {
        when (viewId) {
            R.id.btn_sign_in -> activityPresenter.signIn()
            R.id.iv_refresh -> resetCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        // The camera is restarted here only after the first location success, because the first
        // start comes from startLocation.
        if (isHavePermissions && !isFirstEnter) {
            resetCamera()
        }
    }

    override fun onPreviewFrame(bitmap: Bitmap?) {
        // Null frames are ignored. Every other frame is written as SI_<millis>.jpg before the face
        // check, so rejected frames also stay on disk until the next reset or destroy.
        bitmap?.let { bitmapData ->
            FileUtil.saveImageFileToInterior(
                bitmapData,
                "SI_${System.currentTimeMillis()}.jpg",
                FileUtil.getSignInCacheFileDir()
            ) { absolutePath: String ->
                var faceBitmap: Bitmap? = null
                try {
                    // Exceptions thrown during face detection are swallowed, and the frame is
                    // treated as having no face.
                    faceBitmap = FaceHelper.genFaceBitmap(bmp = bitmapData)
                } catch (exception: Exception) {
                }
                // A face bitmap 380 pixels tall is rejected and the preview keeps running, while
                // one 400 or more pixels tall is accepted.
                if (faceBitmap != null && faceBitmap.height >= 400) {
                    recognitionImagePath = absolutePath

                    // Releasing the camera stops further frames, so the accepted path is not
                    // overwritten; the refresh icon lets the user retake through resetCamera.
                    cameraPreview?.releaseCamera()
                    binding.circleCameraLayout.release()
                    binding.tvRecognitionTips.text =
                        stringResToString(R.string.face_recognition_success)
                    visible(binding.ivRefresh)
                }
            }
        }
    }

    /**
     * 开启相机
     */
    private fun startCamera() {
        // The old preview is released before a new one is built, so two previews never hold the
        // camera.
        cameraPreview?.releaseCamera()
        cameraPreview = CameraPreview(this, this)
        binding.circleCameraLayout.removeAllViews()
        cameraPreview?.setTvHint(binding.tvRecognitionTips)
        cameraPreview?.setIvRefresh(binding.ivRefresh)
        binding.circleCameraLayout.setCameraPreview(cameraPreview)
        if (isResume) {
            binding.circleCameraLayout.startView()
        }
        // The preview starts 200 ms after the layout is set up.
        TimeUtil.delay(this, 200) {
            cameraPreview?.startPreview()
        }
    }

    /**
     * 重启相机
     */
    private fun resetCamera() {
        try {
            // The previous result is cleared first, so a sign-in during the restart does not send
            // a stale image path.
            recognitionImagePath = ""
            gone(binding.ivRefresh)
            binding.tvRecognitionTips.text = ""
            // Deletes all frames cached from earlier attempts.
            FileUtil.deleteDirAllFile(FileUtil.getSignInCacheFileDir())
            cameraPreview?.releaseCamera()
            binding.circleCameraLayout.release()
            if (isHavePermissions) {
                isResume = true
                startCamera()
            }
        } catch (exception: Exception) {
            // Failures are only logged, and the screen stays as it is.
            LogUtil.e("重启相机失败 = $exception")
        }
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        isHavePermissions = true
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // On API 28 and above with location off, the user is asked to turn it on; below API 28 the
        // lookup runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !locationManager.isLocationEnabled) {//手机未打开定位服务开关
            toOpenLocationServiceSwitch()
        } else {
            MapUtil.getLocationData(context) { locationData: LocationDataBean ->
                if (locationData.locationSuccess) {
                    // The coordinates are passed as strings to CommonUtil.gcj02ToBD09, and its
                    // results are what get stored and sent.
                    val bd09Data =
                        CommonUtil.gcj02ToBD09(
                            locationData.latitude.toString(),
                            locationData.longitude.toString()
                        )
                    latitude = bd09Data.latitude
                    longitude = bd09Data.longitude
                    cityName = locationData.city
                    // A trailing 市 is stripped from the name, so "杭州市" becomes "杭州"; the district
                    // name below gets the same treatment.
                    if (cityName.endsWith("市")) {
                        cityName = cityName.substring(0, cityName.length - 1)
                    }
                    districtName = locationData.district
                    if (districtName.endsWith("市")) {
                        districtName = districtName.substring(0, districtName.length - 1)
                    }
                    address = locationData.address
                    // The camera opens only after the location has succeeded.
                    startCamera()//定位成功了才开启相机
                    isFirstEnter = false
                } else {
                    // A failed location shows an error dialog with isFinish set to true.
                    DialogUtil.showErrorDialog(
                        activity,
                        stringResToString(R.string.location_failed),
                        isFinish = true
                    )
                }
            }
        }
    }

    /**
     * 去打开定位服务开关
     */
    private fun toOpenLocationServiceSwitch() {
        DialogUtil.showNormalDialog(
            context,
            stringResToString(R.string.sign_in_open_location_service_switch_tips),
            cancelText = stringResToString(R.string.cancel),
            confirmText = stringResToString(R.string.open)
        ) {
            // Confirming opens the system location settings, and the result is handled by
            // startOpenLocationServiceSwitchActivityForResult.
            startOpenLocationServiceSwitchActivityForResult.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    override fun onDestroy() {
        // Cleanup runs inside try, so super.onDestroy still runs if releasing the camera throws.
        try {
            FileUtil.deleteDirAllFile(FileUtil.getSignInCacheFileDir())
            cameraPreview?.let {
                gone(it)
            }
            cameraPreview?.releaseCamera()
            gone(binding.circleCameraLayout)
            binding.circleCameraLayout.release()
        } catch (exception: Exception) {
            LogUtil.d("打卡销毁错误 = $exception")
        }
        super.onDestroy()
    }

    /**
     * The location getters return empty strings until a location fix succeeds.
     */
    override fun getLatitude(): String {
        return latitude
    }

    override fun getLongitude(): String {
        return longitude
    }

    override fun getCityName(): String {
        return cityName
    }

    override fun getDistrictName(): String {
        return districtName
    }

    override fun getAddress(): String {
        return address
    }

    override fun getOrderId(): String {
        return orderId
    }

    /**
     * Returns an empty string unless a face frame has been accepted since the last reset.
     */
    override fun getRecognitionImage(): String {
        return recognitionImagePath
    }
}
