/*
 * Binds layout include_poster_header1, whose LinearLayout root holds an avatar, a medal image and
 * TextViews for follow status, identification status and name. inflate builds the layout and
 * delegates to bind. bind looks up the children by id in order and returns them in final fields,
 * throwing NullPointerException that names the first missing one. The root view is also exposed as
 * the public field root, the same object getRoot returns.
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

public final class IncludePosterHeader1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  /**
   * Holds the same LinearLayout as rootView; it is taken straight from the view passed to bind,
   * not found by id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvIdentificationStatus;

  @NonNull
  public final TextView tvName;

  private IncludePosterHeader1Binding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMedal, @NonNull LinearLayout root,
      @NonNull TextView tvFollowStatus, @NonNull TextView tvIdentificationStatus,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.root = root;
    this.tvFollowStatus = tvFollowStatus;
    this.tvIdentificationStatus = tvIdentificationStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePosterHeader1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePosterHeader1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.include_poster_header1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePosterHeader1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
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

      // The root is cast, not looked up, so it needs no null check. A root of another type throws
      // ClassCastException here, before tv_follow_status is searched.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = rootView.findViewById(id);
      if (tvFollowStatus == null) {
        break missingId;
      }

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

      // The same cast root is passed twice, once as rootView and once as root.
      return new IncludePosterHeader1Binding((LinearLayout) rootView, ivAvatar, ivMedal, root,
          tvFollowStatus, tvIdentificationStatus, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
