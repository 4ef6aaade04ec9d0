/*
 * Binds layout include_poster_header_delete. Its LinearLayout root holds an avatar, a medal image
 * and TextViews for identification status and name; unlike the other poster headers it has no
 * follow-status view. inflate builds the layout and calls bind. bind checks four ids in order,
 * takes the root itself by cast, and returns everything in final fields or throws
 * NullPointerException for the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludePosterHeaderDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  /**
   * Set from the root view passed to bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvIdentificationStatus;

  @NonNull
  public final TextView tvName;

  private IncludePosterHeaderDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMedal, @NonNull LinearLayout root,
      @NonNull TextView tvIdentificationStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.root = root;
    this.tvIdentificationStatus = tvIdentificationStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePosterHeaderDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePosterHeaderDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; attaching follows below, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_poster_header_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePosterHeaderDeleteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order iv_avatar, iv_medal, tv_identification_status, tv_name. A
    // layout missing both iv_medal and tv_name reports iv_medal.
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup; a root of another type throws
      // ClassCastException before tv_identification_status is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_identification_status;
      TextView tvIdentificationStatus = rootView.findViewById(id);
      if (tvIdentificationStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Both the first argument and root receive the same cast root view.
      return new IncludePosterHeaderDeleteBinding((LinearLayout) rootView, ivAvatar, ivMedal, root,
          tvIdentificationStatus, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
