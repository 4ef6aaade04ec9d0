/*
 * Holds the single RoundedImageView of an item_media_detail_picture layout, inside a
 * ConstraintLayout root. Inflation and direct binding both end in bind. bind finds that one child
 * by id and throws NullPointerException naming it if absent.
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

public final class ItemMediaDetailPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite the tv prefix, this field is typed as a RoundedImageView, matching what bind looks up.
   */
  @NonNull
  public final RoundedImageView tvMediaDetailImg;

  private ItemMediaDetailPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView tvMediaDetailImg) {
    this.rootView = rootView;
    this.tvMediaDetailImg = tvMediaDetailImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the item root for bind to search; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_media_detail_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaDetailPictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, a break here always reports tv_media_detail_img.
      id = R.id.tv_media_detail_img;
      RoundedImageView tvMediaDetailImg = rootView.findViewById(id);
      if (tvMediaDetailImg == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException at this cast.
      return new ItemMediaDetailPictureBinding((ConstraintLayout) rootView, tvMediaDetailImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
