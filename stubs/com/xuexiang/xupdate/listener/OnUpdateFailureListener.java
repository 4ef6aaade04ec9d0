// Stand-in for XUpdate's OnUpdateFailureListener (com.xuexiang.xupdate, not served by any registry):
// hears every update check or download that ends in an error (no new version included).
package com.xuexiang.xupdate.listener;

import com.xuexiang.xupdate.entity.UpdateError;

public interface OnUpdateFailureListener {
    void onFailure(UpdateError error);
}
