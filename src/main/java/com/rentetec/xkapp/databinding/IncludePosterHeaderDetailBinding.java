/*
 * Binds layout include_poster_header_detail, with the same fields and lookup order as
 * IncludePosterHeaderBinding. Its LinearLayout root holds an avatar, a medal image and TextViews
 * for follow status, identification status and name. inflate builds the layout and calls bind.
 * bind finds each child by id, returns them in final fields, and throws NullPointerException
 * naming the first id it cannot find, so a binding always holds every view.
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

/**
 * todo 重复
 */
public final class IncludePosterHeaderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  /**
   * The same LinearLayout as rootView, taken directly from the view given to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvIdentificationStatus;

  @NonNull
  public final TextView tvName;

  private IncludePosterHeaderDetailBinding(@NonNull LinearLayout rootView,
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
  public static IncludePosterHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePosterHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the attach step below then adds the root to parent, which must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.include_poster_header_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePosterHeaderDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order is iv_avatar, iv_medal, tv_follow_status, tv_identification_status, tv_name. If
    // tv_follow_status and tv_name are both absent, the message names tv_follow_status.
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

      // The root is cast, not looked up by id, so it needs no null check; a non-LinearLayout root
      // throws ClassCastException here.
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

      // Reached only when all five lookups succeed.
      return new IncludePosterHeaderDetailBinding((LinearLayout) rootView, ivAvatar, ivMedal, root,
          tvFollowStatus, tvIdentificationStatus, tvName);
    }
    // Runs only after a break; id then holds the first missing view's id, and its resource name
    // ends the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
