// Stand-in for VasSonic's SonicSession (com.tencent.sonic.sdk, not served by any registry): one page
// load. There is no cache or preloading here: once the client is ready, the session has the client's
// WebView load the page.
package com.tencent.sonic.sdk;

public class SonicSession {
    private final String url;
    private SonicSessionClient client;

    SonicSession(String url) {
        this.url = url;
    }

    public boolean bindClient(SonicSessionClient client) {
        if (this.client != null) {
            return false;
        }
        this.client = client;
        client.bindSession(this);
        return true;
    }

    void onClientReady() {
        if (client != null) {
            client.loadUrl(url, null);
        }
    }
}
