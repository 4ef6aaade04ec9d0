// Stand-in for PictureSelector's ImageEngine (com.luck.picture.lib, not served by any registry): the
// image loader the app hands to the picker (utils/GlideEngine), which draws each item's thumbnail.
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageEngine {
    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
