/*
 * Binds the grid_item_image layout: a ConstraintLayout root holding a delete ImageView and a
 * RoundedImageView. Both inflate methods delegate to bind. bind looks up btn_delete and then
 * iv_image, and builds the binding only if both exist. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GridItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  /**
   * Typed as RoundedImageView, so the layout must use that class, or a subclass, for iv_image.
   */
  @NonNull
  public final RoundedImageView ivImage;

  /**
   * Private; only bind calls it, after both lookups succeed.
   */
  private GridItemImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
      @NonNull RoundedImageView ivImage) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params here; addView below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // btn_delete is checked before iv_image, so if both are absent only btn_delete is reported.
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GridItemImageBinding((ConstraintLayout) rootView, btnDelete, ivImage);
    }
    // The failed id becomes a name of the form package:id/iv_image for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
