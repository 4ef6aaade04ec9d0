// Stand-in for VasSonic's SonicConfig (com.tencent.sonic.sdk, not served by any registry): the
// engine's settings; the app takes the defaults.
package com.tencent.sonic.sdk;

public class SonicConfig {
    public static class Builder {
        public SonicConfig build() {
            return new SonicConfig();
        }
    }
}
