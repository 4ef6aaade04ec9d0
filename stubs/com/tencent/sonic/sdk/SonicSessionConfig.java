// Stand-in for VasSonic's SonicSessionConfig (com.tencent.sonic.sdk, not served by any registry): a
// session's settings; the app takes the defaults.
package com.tencent.sonic.sdk;

public class SonicSessionConfig {
    public static class Builder {
        public SonicSessionConfig build() {
            return new SonicSessionConfig();
        }
    }
}
