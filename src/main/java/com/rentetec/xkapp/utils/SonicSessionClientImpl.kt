package com.rentetec.xkapp.utils

import android.os.Bundle
import android.webkit.WebView
import com.tencent.sonic.sdk.SonicSessionClient

/**
 * The WebView side of a Sonic session ([SonicUtils]): the page the session names is loaded in the
 * bound WebView (a RentetecWebView or ProgressWebView).
 */
class SonicSessionClientImpl<T> : SonicSessionClient() {
    private var webView: T? = null

    fun bindWebView(webView: T) {
        this.webView = webView
    }

    override fun loadUrl(url: String, extraData: Bundle?) {
        (webView as? WebView)?.loadUrl(url)
    }
}
