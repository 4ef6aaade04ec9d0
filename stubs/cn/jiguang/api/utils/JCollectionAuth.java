// Stand-in for JPush's JCollectionAuth (cn.jiguang, not served by any registry): the user's consent to
// the push SDK; without it JPushInterface.init registers nothing.
package cn.jiguang.api.utils;

import android.content.Context;

public final class JCollectionAuth {
    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).edit().putBoolean("auth", auth).apply();
    }
}
