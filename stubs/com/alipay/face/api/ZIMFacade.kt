// Stand-in for the Alipay ZIM face-verification SDK (com.alipay.face.api, an AAR on no public
// registry, camera and natives): install() is recorded, getMetaInfos() gives a small JSON with device
// info, and verify() answers its callback on the main thread as a finished verification (code 1000)
// without opening a camera.
package com.alipay.face.api

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class ZIMFacade internal constructor(private val context: Context) {

    companion object {

        /** The code of a finished verification. */
        const val CODE_FINISHED = 1000

        /** True once [install] has run; recorded only. */
        @Volatile
        var installed: Boolean = false
            private set

        @JvmStatic
        fun install(context: Context) {
            installed = true
        }

        /** Device information the server receives as metaInfo. */
        @JvmStatic
        fun getMetaInfos(context: Context): String {
            val appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                null
            }
            return JSONObject()
                .put("deviceType", "android")
                .put("deviceBrand", Build.BRAND ?: "")
                .put("deviceModel", Build.MODEL ?: "")
                .put("osVersion", Build.VERSION.RELEASE ?: "")
                .put("appName", context.packageName ?: "")
                .put("appVersion", appVersion ?: "")
                .toString()
        }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reports a finished verification of [certifyId] to [callback] on the main thread. [useMsgBox]
     * and [extParams] are not used.
     */
    fun verify(
        certifyId: String,
        useMsgBox: Boolean,
        extParams: HashMap<String, String>?,
        callback: ZIMCallback
    ) {
        mainHandler.post {
            val response = ZIMResponse()
            response.code = CODE_FINISHED
            response.reason = "verification finished (stand-in, no camera check)"
            response.retMessageSub = ""
            response.deviceToken = ""
            callback.response(response)
        }
    }
}
