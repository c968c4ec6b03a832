/*
 * Shows either a remote page or an article body, fetched by its code, in a WebView with a progress
 * bar over it. initData picks the source from the launching bundle. The two nested clients send
 * WebView progress, finish and error events back to the activity through IWebView, and those calls
 * drive the bar. loadingProgress is the shared state: it is set before loading starts and acts as
 * a floor that the bar may not fall below.
 */
package com.quarotec.massagist.ui.webview

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quarotec.massagist.R
import com.quarotec.massagist.base.BaseActivity
import com.quarotec.massagist.bean.ArticleBean
import com.quarotec.massagist.databinding.ActivityWebviewBinding
import com.quarotec.massagist.extension.formatNullString
import com.quarotec.massagist.extension.gone
import com.quarotec.massagist.extension.showToast
import com.quarotec.massagist.extension.stringResToString
import com.quarotec.massagist.extension.visible
import com.quarotec.massagist.network.model.NetworkModel
import com.quarotec.massagist.network.request.encrypt
import com.quarotec.massagist.network.subscribe.subscribeDefault
import com.quarotec.massagist.utils.DialogUtil

class WebViewActivity:BaseActivity<ActivityWebviewBinding>(),IWebView {

    /**
     * This is the lower bound for the bar. 0 means every reported value is shown, and 10 is set
     * while the article request runs so the bar never drops back below it.
     */
    private var loadingProgress:Int = 0
    private var articleCode:String = ""

    override fun getViewBinding(): ActivityWebviewBinding = ActivityWebviewBinding.inflate(layoutInflater)

    /**
     * Both clients receive this activity as their IWebView, so page events reach onProgressChanged
     * and hideProgressBar.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webChromeClient = MyWebChromeClient(this)
        binding.webView.webViewClient = MyWebViewClient(this)
    }

    override fun initData() {
        // A missing bundle, or one with neither a url nor an article_code, opens an error dialog
        // that finishes the activity.
        val bundleData = intent.getBundleExtra("bundle_data")
        if (bundleData != null) {
            val url = bundleData.getString("url","")
            articleCode = bundleData.getString("article_code","")
            val title = bundleData.getString("title","")
            //设置标题
            setCenterTitle(title!!)
            // A non-blank url is used ahead of article_code when both are given.
            if (!url.isNullOrBlank()) {
                loadingProgress = 0
                binding.webView.loadUrl(url)
            } else {
                if (articleCode.isNotBlank()) {
                    loadingProgress = 10
                    getArticleInfo(articleCode)
                } else {
                    DialogUtil.showErrorDialog(activity, stringResToString(R.string.data_error), isFinish = true)
                }
            }
        } else {
            DialogUtil.showErrorDialog(activity, stringResToString(R.string.data_error), isFinish = true)
        }
    }

    /**
     * With a floor of 10, a reported 5 leaves the bar at 10, 40 sets it to 40, and 100 hides it.
     * With a floor of 0, every value is shown.
     */
    override fun onProgressChanged(newProgress: Int) {
        //设置网页加载进度
        binding.progressBar.visible()
        if (loadingProgress == 0) {
            binding.progressBar.progress = newProgress
        } else if (newProgress > loadingProgress) {
            binding.progressBar.progress = newProgress
        }
        if (newProgress == 100) {
            binding.progressBar.gone()
        }
    }

    override fun hideProgressBar() {
        binding.progressBar.gone()
    }

    /**
     * 获取文章详情
     *
     * @param articleCode 文章ID
     */
    private fun getArticleInfo(articleCode:String) {
        binding.progressBar.visible()
        binding.progressBar.progress = loadingProgress
        val hashMap = mutableMapOf<String,String>()
        hashMap["article_code"] = articleCode
        // The single article_code field is encrypted before NetworkModel sends it.
        NetworkModel.getArticleData(hashMap.encrypt(),this)
            .subscribeDefault(activity,{
                if (it != null) {
                    // The article body is wrapped in a minimal page whose style keeps images
                    // within the screen width and pads the body.
                    val htmlData = "<html><head><style>img{max-width: 100%; width:auto; height: auto;}body{padding: 0.5rem;}</style></head><body>${it.articleInfo?.post_content.formatNullString()}</body></html>"
                    // With a null base URL, the content loads as about:blank.
                    binding.webView.loadDataWithBaseURL(null,htmlData,"text/html","utf-8",null)
                }
            },{_,msg ->
                msg?.showToast()
                // On failure the bar is hidden and reset to 0.
                binding.progressBar.gone()
                binding.progressBar.progress = 0
            })
    }

    override fun setTitle(): Int = R.string.empty_string

    /**
     * Hides the bar when a page finishes or reports an error, even if progress never reached 100.
     */
    class MyWebViewClient(private var iWebView:IWebView?):WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            iWebView?.hideProgressBar()
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            iWebView?.hideProgressBar()
        }

    }

    /**
     * Passes each progress value unchanged to the host's onProgressChanged.
     */
    class MyWebChromeClient(private var iWebView:IWebView?):WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            iWebView?.onProgressChanged(newProgress)
        }

    }

}
