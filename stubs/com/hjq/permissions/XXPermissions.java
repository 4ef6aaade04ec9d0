// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here): hands the
// request on to Android's runtime permission request (through a headless fragment of the calling
// activity) and reports what was granted and denied. All-files access is asked for on its settings
// page from Android 11 on, and as the storage permissions before.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    /** The request code of the settings page opened by {@link #startPermissionActivity}. */
    private static final int REQUEST_CODE = 1025;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) permissions.add(permission);
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        for (String permission : permissions) permission(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            PermissionFragment.request((FragmentActivity) activity, new ArrayList<>(permissions), callback);
        } else {
            // No activity to ask from: report the current state.
            report(context, permissions, callback, false);
        }
    }

    public static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return Environment.isExternalStorageManager();
            return isRuntimeGranted(context, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isRuntimeGranted(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return isRuntimeGranted(context, permission);
    }

    /** Opens the app's settings page (the all-files switch for that permission) to grant by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        }
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startPermissionActivity(Context context, String[] permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) if (!isGranted(context, permission)) return false;
        return true;
    }

    private static boolean isRuntimeGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The runtime permissions that stand for {@code permission} on this Android version. */
    static List<String> runtimeNames(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return new ArrayList<>();
            return Arrays.asList(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Arrays.asList(permission);
    }

    static void report(Context context, List<String> permissions, OnPermissionCallback callback, boolean never) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(context, permission)) granted.add(permission);
            else denied.add(permission);
        }
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) callback.onDenied(denied, never);
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
