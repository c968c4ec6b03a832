/*
 * Runs the captcha check inside a WebView that loads the bundled Captcha.html and registers this
 * activity as a script bridge. The page passes its result as JSON to getCaptchaResult, which
 * extracts ticket and randstr and asks the server to validate them. A phone number from the
 * starting intent is added when present. On success the activity returns RESULT_OK to its caller.
 * On failure it shows the error and reloads the page for another try.
 */
package com.quarotec.massagist.ui.login.activity

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.databinding.ActivityCaptchaBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.network.model.NetworkModel
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeLoading
import com.quarotec.massagist.ui.login.bean.CaptchaBean
import com.quarotec.massagist.utils.JsonUtil
import com.quarotec.massagist.utils.LogUtil

/**
 * 验证码页
 */
class CaptchaActivity : BaseActivity<ActivityCaptchaBinding>() {
    /**
     * This stays empty when the intent has no bundle or no phone, and empty selects the validation
     * call without a phone.
     */
    private var phone = ""
    override fun getViewBinding(): ActivityCaptchaBinding = ActivityCaptchaBinding.inflate(layoutInflater)
    override fun initData() {
        phone = intent.getBundleExtra("bundle_data")?.getString("phone","")?:""
        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            // Every navigation is loaded in this WebView instead of an external browser; returning
            // true tells WebView the URL was handled.
            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    view?.loadUrl(request?.url.toString())
                    return true
                }
            }
            javaScriptEnabled = true
            // JavaScript is enabled first, then this activity is exposed to page script as result,
            // so the page can call result.getCaptchaResult(json); only @JavascriptInterface
            // methods are reachable from script.
            binding.webView.addJavascriptInterface(this@CaptchaActivity, "result")
            binding.webView.loadUrl("file:///android_asset/Captcha.html")
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
    }
    override fun setTitle(): Int = R.string.safety_verification
    /**
     * Script calls arrive on a WebView background thread, which is why parsing and the request are
     * posted to the UI thread. The JSON is expected to carry ticket and randstr fields.
     */
    @JavascriptInterface
    fun getCaptchaResult(data:String) {
        LogUtil.d("Captcha Data = $data")
        runOnUiThread {
            val captchaBean = JsonUtil.jsonToObj(data,CaptchaBean::class.java)
            validationCaptchaData(captchaBean.ticket.formatNullString(),captchaBean.randstr.formatNullString())
        }
    }
    /**
     * 二次效验
     */
    private fun validationCaptchaData(ticket:String,randStr: String) {
        val parameter = mutableMapOf<String, String>(
            "ticket" to ticket,
            "randstr" to randStr
        )
        // With a phone, it is added to the map before encrypt(), so the encrypted payload has
        // ticket, randstr and phone; otherwise it has only ticket and randstr.
        val observable = when {
            phone.isNotBlank() -> {
                parameter.apply {
                    this["phone"] = phone
                }
                NetworkModel.validationCaptchaDataWithPhone(parameter.encrypt(),this)
            }
            else -> {
                NetworkModel.validationCaptchaData(parameter.encrypt(),this)
            }
        }
        // On error the page is reloaded, because the captcha it already produced has been used and
        // cannot simply be resubmitted.
        observable.subscribeLoading(activity,onSuccess = {
            setResult(Activity.RESULT_OK)
            back()
        },onError = { _, msg ->
            msg?.showToast()
            binding.webView.loadUrl("file:///android_asset/Captcha.html")
        })
    }
}
