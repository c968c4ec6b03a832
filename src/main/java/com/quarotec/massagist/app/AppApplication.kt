/*
 * Starts app-wide services when the process is created and feeds activity lifecycle events into
 * ActivityManager's active counter. onCreate stores the context and registers this class as its
 * own lifecycle callback. It then sets up MMKV, logging and toasts, and installs the map and face
 * verification SDKs only when CacheUtil reports the app is not on its first open.
 */
package com.quarotec.massagist.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.multidex.MultiDexApplication
import com.alipay.face.api.ZIMFacade
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.ContextUtil
import com.baidu.mapapi.SDKInitializer
import com.hjq.toast.Toaster
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy
import com.tencent.mmkv.MMKV

/**
 * Application
 */
class AppApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    override fun onCreate() {
        super.onCreate()

        ContextUtil.setContext(this)

        registerActivityLifecycleCallbacks(this)
        MMKV.initialize(this)

        initLog()
        Toaster.init(this)

        if (!CacheUtil.isFirstOpenApp) {
            //地图SDK隐私协议
            SDKInitializer.setAgreePrivacy(applicationContext, true)
            //初始化地图SDK
            SDKInitializer.initialize(applicationContext)
            //初始化阿里人脸识别服务
            ZIMFacade.install(applicationContext)
        }
    }

    private fun initLog() {
        val formatStrategy = PrettyFormatStrategy.newBuilder().tag("ExampleCo_Massagist").build()
        Logger.addLogAdapter(AndroidLogAdapter(formatStrategy))
    }

    /**
     * Started and resumed each add one, and paused and stopped each subtract one. So one
     * foreground activity counts 2, drops to 1 when paused and to 0 when stopped.
     */
    override fun onActivityStarted(activity: Activity) {
        ActivityManager.activityActiveTrue()
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityManager.activityActiveTrue()
    }

    override fun onActivityPaused(activity: Activity) {
        ActivityManager.activityActiveFalse()
    }

    override fun onActivityStopped(activity: Activity) {
        ActivityManager.activityActiveFalse()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

}
