/*
 * Controls access to features that need Android runtime permissions: storage, location, camera,
 * and two combined location-and-camera cases. It calls the caller's success block only when the
 * needed permissions are in place. Each public request method follows the same path. If
 * PermissionsUtil reports the permission as held, the success block runs immediately. Otherwise
 * the first attempt shows an explanatory dialog from DialogUtil, which leads to the system
 * request, and every later attempt shows a dialog that opens this app's system settings page. A
 * per-feature flag in CacheUtil records whether the explanatory dialog has been shown, and the
 * settings outcome reaches only the caller's ActivityResultLauncher.
 */
package com.quarotec.massagist.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.quarotec.massagist.R
import com.quarotec.massagist.extension.stringResToString

/**
 * Holds no state of its own; the only state it reads or writes is the per-feature first-request
 * flags kept in CacheUtil.
 */
object RequestPermissionUtil {
    /**
     * 请求存储空间权限的方法
     *
     * @param permissionRequestSource 权限请求来源,标识用户因为什么场景导致存储空间权限的申请
     * @param authorizationSuccessListener 用户授权成功的回调函数
     */
    fun requestStoragePermission(
        activity: FragmentActivity?,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // A null activity makes the whole call a no-op: no dialog, no flag change and no callback,
        // so the caller gets no signal at all.
        if (activity != null) {
            // When storage access is already granted, the listener runs synchronously inside this
            // call and no dialog is shown.
            if (PermissionsUtil.isHaveStoragePermission(activity)) {
                authorizationSuccessListener.invoke()
            } else {
                // Only the first denied attempt gets the explanatory dialog with reject and allow
                // buttons; once the flag is cleared, every later attempt goes straight to the
                // settings dialog.
                if (CacheUtil.isFirstRequestStoragePermission) {
                    // The system permission request is made only from the block passed to this
                    // dialog, so nothing is requested until DialogUtil runs that block.
                    DialogUtil.showNormalDialog(
                        context = activity,
                        tipsText = stringResToString(R.string.storage_permission_tips_title),
                        secondTipsText = stringResToString(R.string.storage_permission_tips_content),
                        cancelable = false,
                        cancelText = stringResToString(R.string.reject),
                        confirmText = stringResToString(R.string.allow_use)
                    ) {
                        // Android 13 (API 33, TIRAMISU) and later use the per-media read
                        // permissions instead of the external storage pair. For example, SDK_INT
                        // 34 asks for images and video, while SDK_INT 30 asks for write and read
                        // external storage.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // 申请存储空间权限
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = activity,
                                permissions = *arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        // The listener runs only when the callback reports every
                                        // requested permission as granted. A partial grant, such
                                        // as images but not video, or a denial ends silently with
                                        // no callback.
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        } else {
                            // 申请存储空间权限
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = activity,
                                permissions = *arrayOf(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        // The same all-or-nothing rule applies on older versions:
                                        // both external storage permissions must be granted for
                                        // the listener to run.
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                    }
                    // The flag is cleared as soon as the dialog is shown, before the user answers.
                    // Even after a tap on reject, the next call therefore goes to the settings
                    // dialog.
                    CacheUtil.isFirstRequestStoragePermission = false
                } else {
                    // This path never calls the listener; the caller learns the result only when
                    // the settings screen returns through its launcher and it checks the
                    // permission again. The source only picks the dialog text: "album_upload"
                    // shows the album message, and any unlisted value, such as a misspelled key,
                    // shows the generic storage message.
                    showStoragePermissionOpenDialog(
                        context = activity,
                        permissionRequestSource = permissionRequestSource,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }
        }

    }

    /**
     * 展示存储空间权限开启弹窗
     *
     * @param permissionRequestSource 权限请求来源
     * @param activityResultLauncher ActivityResultLauncher
     */
    private fun showStoragePermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // 展示弹窗,用户如果需要手动授权需要前往系统授予授权
        DialogUtil.showNormalDialog(
            context = context,
            tipsText = when (permissionRequestSource) {
                "basic_info_id_card" -> stringResToString(R.string.storage_permission_basic_info_id_card_tips)
                "certificate_upload" -> stringResToString(R.string.storage_permission_certificate_upload_tips)
                "album_upload" -> stringResToString(R.string.storage_permission_album_upload_tips)
                else -> stringResToString(R.string.storage_permission_tips)
            },
            cancelable = false,
            confirmText = stringResToString(R.string.go_open),
            confirmClickListener = {
                // 跳转到当前应用的系统设置界面
                activityResultLauncher.launch(Intent().apply {
                    // Opens the details page of a single app rather than the general settings
                    // list.
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:" URI names this application, so the details page shown is this
                    // app's own. The intent is built only when the button is tapped, using the
                    // context passed to this dialog.
                    data =
                        Uri.parse("package:${context.packageName}")
                })
            }
        )
    }

    /**
     * 请求定位权限的方法
     *
     * @param activity FragmentActivity
     * @param fragment Fragment
     * @param permissionRequestSource 权限请求来源,标识用户因为什么场景导致定位权限的申请
     * @param activityResultLauncher ActivityResultLauncher
     * @param authorizationSuccessListener 用户授权成功的回调函数
     */
    fun requestLocationPermission(
        context: Context?,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // Location takes a plain Context for the check and the dialogs, and separate activity or
        // fragment arguments for the actual request. A null context makes the call do nothing.
        if (context != null) {
            // If location permission is already held, the listener runs at once with no dialog.
            if (PermissionsUtil.isHaveLocationPermission(context = context)) {
                authorizationSuccessListener.invoke()
            } else {
                // This first-request flag is independent of the sign-in and refresh-address flags,
                // even though those also ask for location.
                if (CacheUtil.isFirstRequestLocationPermission) {
                    // The text shown here is fixed; permissionRequestSource only affects the
                    // settings dialog used on later attempts.
                    DialogUtil.showNormalDialog(
                        context = context,
                        tipsText = stringResToString(R.string.location_permission_tips_title),
                        secondTipsText = stringResToString(R.string.location_permission_tips_content),
                        cancelable = false,
                        cancelText = stringResToString(R.string.reject),
                        confirmText = stringResToString(R.string.allow_use)
                    ) {
                        // 权限申请请在目标页面显示当前Dialog部分的后面
                        // 请求定位权限
                        activity?.let {
                            // Requests through the activity when one is given, asking for fine and
                            // coarse location together.
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = it,
                                permissions = *arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        // Runs only when the callback reports both location
                                        // permissions as granted. Any denied entry in the result
                                        // leaves the listener uncalled.
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                        // The two branches are independent. Passing both an activity and a
                        // fragment makes two requests and can run the listener twice. Passing
                        // neither requests nothing, yet the flag below is still cleared.
                        fragment?.let {
                            // Fragment-based request for callers hosted in a fragment, with the
                            // same two permissions and the same all-granted rule.
                            PermissionsUtil.requestPermissions(
                                fragment = it,
                                permissions = *arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                    }
                    // Cleared at display time, as with storage, so a rejected first dialog leads
                    // straight to the settings route next time.
                    CacheUtil.isFirstRequestLocationPermission = false
                } else {
                    // "basic_info_enter_city" and "enter_merchant" each select a dedicated
                    // message; any other source shows the generic location text. The listener is
                    // never called on this path.
                    showLocationPermissionOpenDialog(
                        context = context,
                        permissionRequestSource = permissionRequestSource,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }
        }
    }

    /**
     * 展示定位权限开启弹窗
     *
     * @param context Context
     * @param permissionRequestSource 权限请求来源
     * @param activityResultLauncher ActivityResultLauncher
     */
    private fun showLocationPermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // 展示弹窗,用户如果需要手动授权需要前往系统授予授权
        DialogUtil.showNormalDialog(
            context = context,
            tipsText = when (permissionRequestSource) {
                "basic_info_enter_city" -> stringResToString(R.string.location_permission_basic_info_enter_city_tips)
                "enter_merchant" -> stringResToString(R.string.location_permission_basic_info_enter_merchant_tips)
                else -> stringResToString(R.string.location_permission_tips)
            },
            cancelable = false,
            confirmText = stringResToString(R.string.go_open),
            confirmClickListener = {
                // 跳转到当前应用的系统设置界面
                activityResultLauncher.launch(Intent().apply {
                    // Uses the same settings target as the other open dialogs; the caller's
                    // launcher result is the only sign that the user has come back.
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Built from the context given to this dialog at the moment the button is
                    // tapped.
                    data =
                        Uri.parse("package:${context.packageName}")
                })
            }
        )
    }

    /**
     * 请求相机权限的方法
     *
     * @param activity FragmentActivity
     * @param fragment Fragment
     * @param permissionRequestSource 权限请求来源,标识用户因为什么场景导致相机权限的申请
     * @param activityResultLauncher ActivityResultLauncher
     * @param authorizationSuccessListener 用户授权成功的回调函数
     */
    fun requestCameraPermission(
        context: Context?,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // A null context means no check, no dialog and no callback.
        if (context != null) {
            // If camera permission is already held, the listener runs immediately.
            if (PermissionsUtil.isHaveCameraPermission(context = context)) {
                authorizationSuccessListener.invoke()
            } else {
                // Camera keeps its own first-request flag, separate from the sign-in and
                // refresh-address flags that also cover the camera.
                if (CacheUtil.isFirstRequestCameraPermission) {
                    DialogUtil.showNormalDialog(
                        context = context,
                        tipsText = stringResToString(R.string.camera_permission_title),
                        secondTipsText = stringResToString(R.string.camera_permission_tips_content),
                        cancelable = false,
                        cancelText = stringResToString(R.string.reject),
                        confirmText = stringResToString(R.string.allow_use)
                    ) {
                        // 权限申请请在目标页面显示当前Dialog部分的后面
                        // 请求相机权限
                        activity?.let {
                            // The activity path requests only CAMERA, so a single grant is enough
                            // for success.
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = it,
                                permissions = *arrayOf(
                                    Manifest.permission.CAMERA
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                        // As with location, a single request and a single callback happen only
                        // when exactly one of activity or fragment is non-null.
                        fragment?.let {
                            PermissionsUtil.requestPermissions(
                                fragment = it,
                                permissions = *arrayOf(
                                    Manifest.permission.CAMERA
                                ),
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                    }
                    // Cleared as soon as the dialog is shown, regardless of which button the user
                    // later taps.
                    CacheUtil.isFirstRequestCameraPermission = false
                } else {
                    // Only "avatar_update_compare_photo" has its own message; every other source
                    // gets the generic camera text. The listener is never called here.
                    showCameraPermissionOpenDialog(
                        context = context,
                        permissionRequestSource = permissionRequestSource,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }
        }
    }

    /**
     * 展示相机权限开启弹窗
     *
     * @param context Context
     * @param permissionRequestSource 权限请求来源
     * @param activityResultLauncher ActivityResultLauncher
     */
    private fun showCameraPermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // 展示弹窗,用户如果需要手动授权需要前往系统授予授权
        DialogUtil.showNormalDialog(
            context = context,
            tipsText = when (permissionRequestSource) {
                "avatar_update_compare_photo" -> stringResToString(R.string.camera_permission_avatar_update_compare_photo_tips)
                else -> stringResToString(R.string.camera_permission_tips)
            },
            cancelable = false,
            confirmText = stringResToString(R.string.go_open),
            confirmClickListener = {
                // 跳转到当前应用的系统设置界面
                activityResultLauncher.launch(Intent().apply {
                    // Same details-settings target as the other open dialogs.
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Points the settings page at this application through its package name.
                    data =
                        Uri.parse("package:${context.packageName}")
                })
            }
        )
    }

    /**
     * 请求打卡签到权限的方法
     *
     * @param context 上下文
     * @param activity FragmentActivity
     * @param fragment Fragment
     * @param activityResultLauncher ActivityResultLauncher
     * @param authorizationSuccessListener 用户授权成功的回调函数
     */
    fun requestSignInPermission(
        context: Context?,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // This variant takes no permissionRequestSource because its settings dialog has a single
        // fixed message.
        if (context != null) {
            // What counts as "held" is decided by isHaveSignInPermission; the request below asks
            // for fine location, coarse location and camera together.
            if (PermissionsUtil.isHaveSignInPermission(context = context)) {
                authorizationSuccessListener.invoke()
            } else {
                // This has its own flag, so earlier location or camera dialogs do not suppress
                // this first dialog.
                if (CacheUtil.isFirstRequestSignInPermission) {
                    DialogUtil.showNormalDialog(
                        context = context,
                        tipsText = stringResToString(R.string.sign_in_permission_tips_title),
                        secondTipsText = stringResToString(R.string.sign_in_permission_tips_content),
                        cancelable = false,
                        cancelText = stringResToString(R.string.reject),
                        confirmText = stringResToString(R.string.allow_use)
                    ) {
                        // 权限申请请在目标页面显示当前Dialog部分的后面
                        // 请求定位权限和相机权限
                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA
                        )
                        // All three permissions are judged as one request. For example, granting
                        // both location permissions but denying the camera leaves the listener
                        // uncalled.
                        activity?.let {
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = it,
                                permissions = *permissions,
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                        // The fragment branch runs independently of the activity branch; passing
                        // both causes two requests and possibly two listener calls.
                        fragment?.let {
                            PermissionsUtil.requestPermissions(
                                fragment = it,
                                permissions = *permissions,
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                    }
                    // Cleared at display time, so any later call without the permissions shows the
                    // settings dialog instead.
                    CacheUtil.isFirstRequestSignInPermission = false
                } else {
                    // Always shows the same fixed text; the outcome reaches the caller only
                    // through activityResultLauncher.
                    showClockInPermissionOpenDialog(
                        context = context,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }
        }
    }

    /**
     * 展示打卡签到权限开启弹窗
     *
     * @param context Context
     * @param activityResultLauncher ActivityResultLauncher
     */
    private fun showClockInPermissionOpenDialog(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // 展示弹窗,用户如果需要手动授权需要前往系统授予授权
        DialogUtil.showNormalDialog(
            context = context,
            tipsText = stringResToString(R.string.sign_in_permission_tips),
            cancelable = false,
            confirmText = stringResToString(R.string.go_open),
            confirmClickListener = {
                // 跳转到当前应用的系统设置界面
                activityResultLauncher.launch(Intent().apply {
                    // Opens this app's details page in system settings.
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package name comes from the context given to this dialog.
                    data =
                        Uri.parse("package:${context.packageName}")
                })
            }
        )
    }

    /**
     * 请求刷新地址权限的方法
     *
     * @param activity FragmentActivity
     * @param fragment Fragment
     * @param activityResultLauncher ActivityResultLauncher
     * @param authorizationSuccessListener 用户授权成功的回调函数
     */
    fun requestRefreshAddressPermission(
        context: Context?,
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        authorizationSuccessListener: () -> Unit
    ) {
        // A null context makes the call a no-op with no callback.
        if (context != null) {
            // Whether the permissions count as held is decided by isHaveRefreshAddressPermission.
            if (PermissionsUtil.isHaveRefreshAddressPermission(context = context)) {
                authorizationSuccessListener.invoke()
            } else {
                // This flag is separate from the sign-in flag even though both request the same
                // three permissions. A user who already saw the sign-in dialog will still see this
                // one once.
                if (CacheUtil.isFirstRequestRefreshAddressPermission) {
                    DialogUtil.showNormalDialog(
                        context = context,
                        tipsText = stringResToString(R.string.refresh_address_permission_tips_title),
                        secondTipsText = stringResToString(R.string.refresh_address_permission_tips_content),
                        cancelable = false,
                        cancelText = stringResToString(R.string.reject),
                        confirmText = stringResToString(R.string.allow_use)
                    ) {
                        // 权限申请请在目标页面显示当前Dialog部分的后面
                        // 请求定位权限和相机权限
                        val permissions = arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.CAMERA
                        )
                        // The permission set matches sign-in exactly: fine location, coarse
                        // location and camera, all of which must be granted.
                        activity?.let {
                            PermissionsUtil.requestPermissions(
                                fragmentActivity = it,
                                permissions = *permissions,
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        // Runs only when the callback reports every one of the
                                        // three permissions as granted.
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                        // The fragment request is independent of the activity request above; with
                        // neither one passed, nothing is requested.
                        fragment?.let {
                            PermissionsUtil.requestPermissions(
                                fragment = it,
                                permissions = *permissions,
                                callback = { isAllGranted, grantedList, deniedList ->
                                    if (isAllGranted) {
                                        authorizationSuccessListener.invoke()
                                    }
                                }
                            )
                        }
                    }
                    // Cleared as soon as the dialog is shown, before the user responds.
                    CacheUtil.isFirstRequestRefreshAddressPermission = false
                } else {
                    // "home_refresh_address" and "home_switchover_order_city" map to dedicated
                    // texts; any other source falls back to the generic refresh-address text.
                    showRefreshAddressPermissionOpenDialog(
                        context = context,
                        permissionRequestSource = permissionRequestSource,
                        activityResultLauncher = activityResultLauncher
                    )
                }
            }
        }
    }


    /**
     * 展示刷新地址权限开启弹窗
     *
     * @param context Context
     * @param permissionRequestSource 权限请求来源
     * @param activityResultLauncher ActivityResultLauncher
     */
    private fun showRefreshAddressPermissionOpenDialog(
        context: Context,
        permissionRequestSource: String,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // 展示弹窗,用户如果需要手动授权需要前往系统授予授权
        DialogUtil.showNormalDialog(
            context = context,
            tipsText = when (permissionRequestSource) {
                "home_refresh_address" -> stringResToString(R.string.refresh_address_home_refresh_location_permission_tips)
                "home_switchover_order_city" -> stringResToString(R.string.refresh_address_home_switchover_take_order_city_permission_tips)
                else -> stringResToString(R.string.refresh_address_permission_tips)
            },
            cancelable = false,
            confirmText = stringResToString(R.string.go_open),
            confirmClickListener = {
                // 跳转到当前应用的系统设置界面
                activityResultLauncher.launch(Intent().apply {
                    // Same system settings target as every other open dialog in this object.
                    action =
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Names this application so that its own permission page opens.
                    data =
                        Uri.parse("package:${context.packageName}")
                })
            }
        )
    }
}
