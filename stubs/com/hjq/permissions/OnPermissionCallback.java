// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry here): the answer to a
// request. onGranted gets the granted ones (all: nothing was denied); onDenied gets the denied ones
// (never: the system will not ask again, only the settings page can grant them).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
