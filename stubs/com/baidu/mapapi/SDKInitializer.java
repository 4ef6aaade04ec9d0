// Stand-in for the Baidu Map SDK's SDKInitializer (com.baidu.mapapi, not served by any registry):
// there is no map engine to start; the coordinate type is kept.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
