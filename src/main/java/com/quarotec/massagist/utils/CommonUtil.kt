/*
 * Stateless helpers built on the context from ContextUtil: a string check, the device maker name,
 * package and version queries, dial and clipboard actions, and conversion between GCJ-02 and BD-09
 * coordinates. The version and package lookups catch their failures and return a fallback value.
 * The coordinate functions catch nothing, so non-numeric input throws NumberFormatException.
 */
package com.quarotec.massagist.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.quarotec.massagist.bean.CoordinateBean
import com.quarotec.massagist.extension.showToast

object CommonUtil {

    /**
     * APP包名
     */
    val appPackageName:String
        get() = ContextUtil.getContext().packageName

    /**
     * 判断多个字符串是否为空
     */
    fun isNotEmptyStrings(vararg strings:String?):Boolean {
        strings.forEach {
            if (it.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }

    /**
     * 获取设备厂商
     */
    fun getDeviceManufacturer(): String {
        // Matching ignores case because the name is lowercased first. A blank name, or one outside
        // the nine listed, gives "others".
        val manufacturer = Build.MANUFACTURER
        if (!manufacturer.isNullOrBlank()) {
            val lowerCaseName = manufacturer.lowercase()
            return when(lowerCaseName) {
                "oneplus" ->  lowerCaseName
                "huawei" ->  lowerCaseName
                "realme" ->  lowerCaseName
                "xiaomi" ->  lowerCaseName
                "oppo" ->  lowerCaseName
                "vivo" ->  lowerCaseName
                "honor" ->  lowerCaseName
                "meizu" ->  lowerCaseName
                "samsung" ->  lowerCaseName
                else -> "others"
            }
        } else {
            return "others"
        }
    }

    /**
     * 是否已安装
     */
    fun isInstalled(packageName:String):Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, which leaves
        // packageInfo null and returns false.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = ContextUtil.getContext().packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return packageInfo != null
    }

    /**
     * 拨打电话
     */
    fun startToDial(context: Context?, phone: String) {
        // A null context does nothing. ACTION_DIAL only opens the dialer with the number filled in
        // and places no call.
        if (context != null) {
            val intent = Intent()
            intent.action = Intent.ACTION_DIAL
            intent.data = Uri.parse("tel:$phone")
            context.startActivity(intent)
        }
    }

    /**
     * 复制内容到剪贴板
     */
    fun copyToClip(context: Context?, text: String, copyTips: String = "复制成功") {
        // A null context skips both the copy and the toast.
        if (context != null) {
            val cbm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cbm.setPrimaryClip(ClipData.newPlainText("Label", text))
            copyTips.showToast()
        }
    }

    /**
     * 获取应用版本名
     */
    fun getVersionName(): String {
        return try {
            val context = ContextUtil.getContext()
            // A null versionName fails the !! check and, like any lookup error, yields "0.0.0".
            context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            "0.0.0"
        }
    }

    /**
     * 获取应用的VersionCode
     */
    fun getVersionCode(): Long {
        return try {
            val context = ContextUtil.getContext()
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // From API 28 the long code is used, and older versions widen the int versionCode. Any
            // failure is logged and returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.longVersionCode
            } else {
                packageInfo.versionCode.toLong()
            }
        } catch (e: Exception) {
            LogUtil.e("获取VersionCode失败 = $e")
            0L
        }
    }

    /**
     * GCJ-02（中国GPS国测局坐标）转百度坐标
     */
    fun gcj02ToBD09(latitude:String, longitude:String): CoordinateBean {
        // Inputs are parsed as degrees and moved into polar form (z, theta) with small sine and
        // cosine corrections. The result is then offset and formatted to six decimals in the
        // default locale.
        val lon = longitude.toDouble()
        val lat = latitude.toDouble()
        val x_pi = Math.PI * 3000.0 / 180.0
        val z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * x_pi);
        val theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * x_pi);
        val bd_lon = z * Math.cos(theta) + 0.0065
        val bd_lat = z * Math.sin(theta) + 0.006
        val lonFormat = String.format("%.6f", bd_lon)
        val latFormat = String.format("%.6f", bd_lat)
        // CoordinateBean takes latitude first, then longitude.
        return CoordinateBean(latFormat,lonFormat)
    }

    /**
     * 百度坐标转GCJ-02（中国GPS国测局坐标）
     */
    fun bd09ToGCJ02(latitude:String, longitude:String): CoordinateBean {
        val originLat = latitude.toDouble()
        val originLon = longitude.toDouble()
        // These are the inverse steps of gcj02ToBD09: the offset is removed first, then the polar
        // corrections are subtracted. A round trip lands close to the input but not exactly on it.
        val x = originLon - 0.0065
        val y = originLat - 0.006;
        val x_pi = Math.PI * 3000.0 / 180.0
        val z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi)
        val theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi)
        val gg_lon = z * Math.cos(theta)
        val gg_lat = z * Math.sin(theta)
        val lonFormat = String.format("%.6f", gg_lon)
        val latFormat = String.format("%.6f", gg_lat)
        return CoordinateBean(latFormat,lonFormat)
    }
}
