/*
 * Reports whether certain apps are present, using the application's package manager. One check
 * asks whether any activity can handle a fixed custom-scheme URI. The others scan the full
 * installed package list for exact package names.
 */
package com.rentetec.xkapp.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.rentetec.xkapp.App;

import java.util.List;

public class InstallCheckUtils {
    public static boolean isAliPayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(App.Companion.getInstance().getPackageManager());
        return componentName != null;
    }

    public static boolean isWeChatInstalled() {
        return isInstalled("com.tencent.mm");
    }

    public static boolean isQQInstalled() {
        // True when either of the two package names is installed.
        return isInstalled("com.tencent.qqlite") || isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeiboInstalled() {
        return isInstalled("com.sina.weibo");
    }

    private static boolean isInstalled(String packageName) {
        List<PackageInfo> info = App.Companion.getInstance().getPackageManager().getInstalledPackages(0);
        // A null or empty list counts as not installed.
        if (info == null || info.isEmpty())
            return false;
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
