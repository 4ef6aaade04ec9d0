// Stand-in for VasSonic's SonicRuntime (com.tencent.sonic.sdk, not served by any registry): the app's
// environment for the engine (utils/SonicRuntimeImpl).
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {
    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
