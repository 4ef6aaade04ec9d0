/*
 * Holds the views of one item_koc layout under a ConstraintLayout root: two RoundedImageViews for
 * cover and user avatar, a plain video ImageView, and title and user-name text views. Every way in
 * ends at bind, which finds the five children by id in a fixed order and throws on the first
 * absent one. Callers can therefore read any field without a null check.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemKocBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  private ItemKocBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView ivCover,
      @NonNull RoundedImageView ivUserAvatar, @NonNull ImageView ivVideo,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivUserAvatar = ivUserAvatar;
    this.ivVideo = ivVideo;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false returns the item root for bind to search; attaching is done separately with
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_koc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKocBinding bind(@NonNull View rootView) {
    int id;
    // Order of lookup is iv_cover, iv_user_avatar, iv_video, tv_title, tv_user_name. For example,
    // if only iv_video is missing, the first two succeed, the break happens with id set to
    // iv_video, and the message reports that name.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      RoundedImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root throws ClassCastException.
      return new ItemKocBinding((ConstraintLayout) rootView, ivCover, ivUserAvatar, ivVideo,
          tvTitle, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
