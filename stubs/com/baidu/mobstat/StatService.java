// Stand-in for Baidu Mobile Statistics' StatService (com.baidu.mobstat): an analytics SDK reporting
// to a service that is not here, so every call does nothing.
package com.baidu.mobstat;

import android.content.Context;

public final class StatService {
    private StatService() {
    }

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void start(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onEvent(Context context, String eventId, String label, int count) {
    }
}
