/*
 * Lets web clients report load progress to their hosting screen.
 */
package com.quarotec.massagist.ui.webview

interface IWebView {
    fun onProgressChanged(newProgress:Int)
    fun hideProgressBar()
}
