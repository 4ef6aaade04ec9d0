// Stand-in for JsBridge (com.github.lzyzsd.jsbridge, not served by any registry here):
// the WebViewClient of a BridgeWebView; once a page has loaded it gives the page the bridge script
// and delivers the native calls made before that.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
