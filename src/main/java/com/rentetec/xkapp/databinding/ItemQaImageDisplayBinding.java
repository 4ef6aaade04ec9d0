/*
 * Wraps a single-image item: inflate builds item_qa_image_display, and bind finds the one rounded
 * image by id and keeps it beside the ConstraintLayout root. Callers can then load an image
 * without a further search.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQaImageDisplayBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  private ItemQaImageDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaImageDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaImageDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards through addView,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa_image_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaImageDisplayBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is checked; if iv_image is absent, the break skips construction and id still
    // holds R.id.iv_image.
    missingId: {
      id = R.id.iv_image;
      // A view with this id that is not a RoundedImageView throws ClassCastException, not the
      // missing-view error below.
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemQaImageDisplayBinding((ConstraintLayout) rootView, ivImage);
    }
    // Turns the failing id into its resource name so the exception states which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
