/*
 * Binds item_article_image_edit, a ConstraintLayout with an image and a remove button, both plain
 * ImageViews. Callers inflate a new view or bind an existing one. bind resolves btn_remove and
 * then iv_image, and builds the binding only when both exist.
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

public final class ItemArticleImageEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  /**
   * Unlike the RoundedImageView in the display layout, this field only needs an ImageView, so bind
   * accepts any ImageView subclass under iv_image.
   */
  @NonNull
  public final ImageView ivImage;

  private ItemArticleImageEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemove, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleImageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleImageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and makes it return the inflated root, which bind
    // then searches. attachToParent true adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_article_image_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleImageEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = (ImageView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      return new ItemArticleImageEditBinding((ConstraintLayout) rootView, btnRemove, ivImage);
    }
    // The resource name of whichever id failed becomes part of the message, so a missing iv_image
    // is reported by its name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
