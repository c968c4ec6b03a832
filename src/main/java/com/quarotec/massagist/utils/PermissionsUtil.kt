/*
 * Checks and requests Android runtime permissions. checkPermission asks the PackageManager about
 * each permission in turn, and the helper checks feed it fixed sets for location, camera, storage
 * and sign-in. The two requestPermissions overloads hand requests to PermissionX from an activity
 * or a fragment and pass its result to an optional callback.
 */
package com.quarotec.massagist.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * 权限工具类
 */
object PermissionsUtil {

    /**
     * 检测权限
     */
    fun checkPermission(
        context: Context?,
        vararg permissions: String
    ): Boolean {
        // A null context gives false without checking anything.
        val mPackageManager = context?.packageManager ?: return false

        // All listed permissions must be granted, and the loop stops at the first denied one. For
        // (CAMERA, ACCESS_FINE_LOCATION) with the camera denied, it returns false without checking
        // location. An empty list returns true.
        permissions.forEach { permission ->
            if (mPackageManager.checkPermission(
                    permission,
                    context.packageName
                ) == PackageManager.PERMISSION_DENIED
            )
                return false
        }
        return true
    }

    /**
     * 请求权限
     */
    fun requestPermissions(
        fragmentActivity: FragmentActivity?,
        vararg permissions: String,
        callback: ((Boolean, MutableList<String>, MutableList<String>) -> Unit)? = null
    ) {
        // With a null activity nothing is requested and the callback is never called. The callback
        // receives PermissionX's allGranted flag and its granted and denied lists.
        if (fragmentActivity == null) return
        PermissionX.init(fragmentActivity).permissions(permissions.toList())
            .request { allGranted, grantedList, deniedList ->
                callback?.invoke(allGranted, grantedList, deniedList)
            }
    }

    /**
     * 请求权限
     */
    fun requestPermissions(
        fragment: Fragment? = null,
        vararg permissions: String,
        callback: ((Boolean, MutableList<String>, MutableList<String>) -> Unit)? = null
    ) {
        // This behaves like the activity overload but is hosted by a fragment, and a null fragment
        // returns silently.
        if (fragment == null) return
        PermissionX.init(fragment).permissions(permissions.toList())
            .request { allGranted, grantedList, deniedList ->
                callback?.invoke(allGranted, grantedList, deniedList)
            }
    }

    /**
     * 检测定位
     */
    fun isHaveLocationPermission(context: Context?): Boolean {
        return checkPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    }

    /**
     * 检测定位和相机
     */
    fun isHaveRefreshAddressPermission(context: Context?): Boolean {
        // Requires both location permissions and the camera, the same three that
        // isHaveSignInPermission checks.
        return checkPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
        )
    }

    /**
     * 检测读取相册权限
     */
    fun isHaveStoragePermission(context: Context?): Boolean {
        // On API 33 and up, the media read permissions replace the storage pair. Both permissions
        // of the chosen pair must be granted, so having only images granted still gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return checkPermission(
                context,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )
        else
            return checkPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    }

    /**
     * 检测相机权限
     */
    fun isHaveCameraPermission(context: Context?): Boolean {
        return checkPermission(
            context,
            Manifest.permission.CAMERA
        )
    }

    /**
     * 签到权限
     */
    fun isHaveSignInPermission(context: Context?): Boolean {
        return checkPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA
        )
    }

}
