// Stand-in for PictureSelector (com.luck.picture.lib, not served by any registry): opens the picker
// screen (PictureSelectorActivity) from an activity or a fragment and reads back what it returned.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    final Context context;
    final Fragment fragment;

    private PictureSelector(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireContext(), fragment);
    }

    /** @param chooseMode PictureMimeType.ofAll(), ofImage() or ofVideo() */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** The items a picker started with forResult(requestCode) returned; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            Object result = data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            if (result instanceof List) {
                return (List<LocalMedia>) result;
            }
        }
        return new ArrayList<>();
    }

    /** A negative request code starts the picker without a result: its listener hears back. */
    void start(PictureSelectionModel model, int requestCode) {
        PictureSelectionModel.current = model;
        Intent intent = new Intent(context, PictureSelectorActivity.class);
        if (requestCode < 0) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // No activity to return a result to.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
