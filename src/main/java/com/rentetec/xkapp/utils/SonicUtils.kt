/*
 * Loads a URL into a web view through the Tencent VasSonic SDK, creating the SonicEngine on first
 * use. When no session can be created, it falls back to a direct loadUrl.
 */
package com.rentetec.xkapp.utils

import android.content.Context
import com.rentetec.xkapp.widget.RentetecWebView
import com.rentetec.xkapp.widget.ProgressWebView
import com.tencent.sonic.sdk.SonicConfig
import com.tencent.sonic.sdk.SonicEngine
import com.tencent.sonic.sdk.SonicSession
import com.tencent.sonic.sdk.SonicSessionConfig

class SonicUtils {
    companion object {

        fun <T> tenCentVasSonic(url: String, context: Context, webView: T) {
            // 创建应用环境
            if (!SonicEngine.isGetInstanceAllowed()) {
                // isGetInstanceAllowed is false until an engine exists, so this creates it once
                // with a default config, and later calls reuse it.
                SonicEngine.createInstance(SonicRuntimeImpl(context), SonicConfig.Builder().build())
            }

            var sessionClient: SonicSessionClientImpl<T>? = null
            // A session client exists only when createSession returns a session; that null check
            // decides which load path runs below.
            val session: SonicSession? = SonicEngine.getInstance().createSession(url, SonicSessionConfig.Builder().build())
            if (session != null) {
                sessionClient = SonicSessionClientImpl<T>()
                session.bindClient(sessionClient)
            }
            // 如果创建session失败，那么就走正常加载
            if (sessionClient != null) {
                sessionClient.bindWebView(webView)
                sessionClient.clientReady()
            } else webView.also { default ->
                LogUtil.e("default $webView load  : $url")
                // In this path webView must be a RentetecWebView or ProgressWebView. Any other type
                // throws ClassCastException.
                if (default is RentetecWebView) default.loadUrl(url) else (default as ProgressWebView).loadUrl(url)
            }
        }
    }
}
