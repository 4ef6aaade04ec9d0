// Stand-in for PictureSelector's OnResultCallbackListener (com.luck.picture.lib, not served by any
// registry): receives the picked items, or a cancel when the picker is left without a choice.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
