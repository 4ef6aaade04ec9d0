// Stand-in for VasSonic's SonicSessionClient (com.tencent.sonic.sdk, not served by any registry): the
// WebView side of a session (utils/SonicSessionClientImpl), told by the session what to load.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {
    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /** The WebView is ready: the session now loads its page. */
    public void clientReady() {
        if (session != null) {
            session.onClientReady();
        }
    }

    public abstract void loadUrl(String url, Bundle extraData);
}
