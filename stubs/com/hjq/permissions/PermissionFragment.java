// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here): the headless
// fragment that asks Android for the permissions and hears the answer for XXPermissions.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int RUNTIME_REQUEST = 1024;
    private static final int SETTINGS_REQUEST = 1026;

    private List<String> permissions = new ArrayList<>();
    private OnPermissionCallback callback;
    private boolean started;

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (started) return;
        started = true;
        if (callback == null) {
            finish();
            return;
        }
        // Only all-files access is treated as a special permission here and sent to its settings
        // page; the library has a settings flow for several other special permissions as well,
        // such as drawing over other apps or installing packages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(requireContext(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivityForResult(intent, SETTINGS_REQUEST);
        } else {
            requestRuntime();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SETTINGS_REQUEST) requestRuntime();
    }

    private void requestRuntime() {
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isGranted(requireContext(), permission)) continue;
            for (String name : XXPermissions.runtimeNames(permission)) if (!ask.contains(name)) ask.add(name);
        }
        if (ask.isEmpty()) {
            done(false);
        } else {
            requestPermissions(ask.toArray(new String[0]), RUNTIME_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, names, grantResults);
        if (requestCode != RUNTIME_REQUEST) return;
        // Denied and the system will no longer show its prompt: only the settings page can help.
        boolean never = false;
        for (String name : names) {
            if (!XXPermissions.isGranted(requireContext(), name) && !shouldShowRequestPermissionRationale(name)) {
                never = true;
            }
        }
        done(never);
    }

    private void done(boolean never) {
        OnPermissionCallback cb = callback;
        callback = null;
        android.content.Context context = requireContext();
        finish();
        if (cb != null) XXPermissions.report(context, permissions, cb, never);
    }

    private void finish() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
