/*
 * Decides where the app goes after the splash screen. On first launch it shows the protocol
 * dialog; agreeing clears the first-open flag, initializes the map and face SDKs and, after a 2000
 * ms delay, routes on. Other launches route straight away. Routing waits another 1200 ms, then
 * opens MainActivity when a token is cached or LoginActivity when none is, finishing this screen
 * either way. The Back key is swallowed the whole time.
 */
package com.quarotec.massagist.ui.launch

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import com.alipay.face.api.ZIMFacade
import com.quarotec.massagist.R
import com.quarotec.massagist.app.ActivityManager
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityLaunchBinding
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.ui.login.activity.LoginActivity
import com.quarotec.massagist.ui.main.MainActivity
import com.quarotec.massagist.ui.webview.WebViewActivity
import com.quarotec.massagist.utils.CacheUtil
import com.quarotec.massagist.utils.DialogUtil
import com.quarotec.massagist.utils.KeyboardUtil
import com.quarotec.massagist.utils.TimeUtil
import com.baidu.mapapi.SDKInitializer
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hideStatusBar

/**
 * 启动页（闪屏页）
 */
class LaunchActivity: BaseActivity<ActivityLaunchBinding>() {
    override fun getViewBinding(): ActivityLaunchBinding = ActivityLaunchBinding.inflate(layoutInflater)
    override fun initStatusBarSetting() {
        ImmersionBar.with(this, false).apply {
            titleBar(binding.clTitleView)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            fullScreen(true)
            this@LaunchActivity.hideStatusBar()
        }.init()
    }
    override fun initData() {
        startInitData()
    }
    override fun initView(savedInstanceState: Bundle?) {
    }
    /**
     * An empty title is enough because isHideTitleBar hides the title bar.
     */
    override fun setTitle(): Int = R.string.empty_string
    override fun isHideTitleBar(): Boolean {
        return true
    }
    /**
     * 判断是否首次打开App
     */
    private fun startInitData() {
        // The flag stays true until the user agrees, so declining, which closes every activity,
        // shows the dialog again on the next launch.
        if (CacheUtil.isFirstOpenApp) {
            // The four lambdas handle, in order, opening the user protocol, opening the privacy
            // policy, declining and agreeing.
            DialogUtil.showUserProtocolDialog(this, {
                // The title and article_code travel inside a Bundle under the bundle_data extra,
                // so the receiving page must read that key.
                val bundle = Bundle()
                bundle.putString("title",stringResToString(R.string.user_protocol))
                bundle.putString("article_code","ADW_Massagist_User_Protocol")
                startActivity(Intent(this@LaunchActivity,WebViewActivity::class.java).apply {
                    putExtra("bundle_data",bundle)
                    // This runs inside apply while the Intent is being built, so the keyboard
                    // closes before startActivity is called.
                    KeyboardUtil.closeKeyBoard(this@LaunchActivity)
                })
            },{
                val bundle = Bundle()
                bundle.putString("title",stringResToString(R.string.privacy_policy))
                bundle.putString("article_code","ADW_Massagist_Privacy_Policy")
                startActivity(Intent(this@LaunchActivity,WebViewActivity::class.java).apply {
                    putExtra("bundle_data",bundle)
                    KeyboardUtil.closeKeyBoard(this@LaunchActivity)
                })
            },{
                //关闭并退出App
                ActivityManager.removeTaskAll()
            },{
                // The flag is cleared before SDK setup, so later launches skip the dialog and go
                // through the else branch.
                CacheUtil.isFirstOpenApp = false
                initSDK()
            })
        } else {
            //自动登录
            start2Where()
        }
    }
    /**
     * 初始化
     */
    private fun initSDK() {
        //设置地图组件同意隐私政策
        SDKInitializer.setAgreePrivacy(applicationContext, true)
        //初始化百度sdk
        SDKInitializer.initialize(applicationContext)
        //只需要约定一次，然后跟App的生命周期一致，只需要在程序应用启动的时候就约定使用的环境。
        // 应用代码每次启动都需要执行一次 install 操作，
        ZIMFacade.install(applicationContext)
        // On first launch the user waits 2000 ms here plus 1200 ms in start2Where, 3200 ms in
        // total before leaving this screen.
        TimeUtil.delay(this,2000) {
            start2Where()
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Back, so the user cannot leave while the delayed routing is
        // pending; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * 启动页定时器和自动登录跳转逻辑
     */
    private fun start2Where() {
        // Both branches call finish, so pressing Back on the next screen does not return here.
        TimeUtil.delay(this,1200) {
            when {
                // Routing depends only on whether the cached token is non-null: non-null opens
                // MainActivity, null opens LoginActivity.
                CacheUtil.getTokenData() != null -> {
                    //登录过跳转首页
                    startActivity(Intent(this@LaunchActivity,MainActivity::class.java).apply {
                        KeyboardUtil.closeKeyBoard(this@LaunchActivity)
                    })
                    finish()
                }
                else -> {
                    //跳转登陆页面
                    startActivity(Intent(this@LaunchActivity,LoginActivity::class.java).apply {
                        KeyboardUtil.closeKeyBoard(this@LaunchActivity)
                    })
                    finish()
                }
            }
        }
    }
}
