/*
 * Binds the item_talent_recommendation2 layout, whose root is a ConstraintLayout, to six typed
 * views: a rounded avatar, a medal image, a FrameLayout, a RadioButton and two text views. Both
 * inflate overloads end in bind. bind looks up each view by ID in a fixed order and constructs the
 * binding only when every lookup succeeds. If one fails, it throws at once, naming the missing ID.
 * Callers then use the public fields and getRoot, with no further lookups.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTalentRecommendation2Binding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class. A layout whose root is
   * something else cannot be bound here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final FrameLayout tvFlView;

  @NonNull
  public final RadioButton tvFollowStatus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserInfo;

  private ItemTalentRecommendation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMedal,
      @NonNull FrameLayout tvFlView, @NonNull RadioButton tvFollowStatus,
      @NonNull TextView tvName, @NonNull TextView tvUserInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.tvFlView = tvFlView;
    this.tvFollowStatus = tvFollowStatus;
    this.tvName = tvName;
    this.tvUserInfo = tvUserInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalentRecommendation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalentRecommendation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root comes back, not parent. The optional
    // manual addView then attaches it, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_talent_recommendation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalentRecommendation2Binding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in declaration order: iv_avatar first, tv_user_info last. If both iv_medal
    // and tv_name are missing, only iv_medal is reported, because the first failed lookup ends the
    // block.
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

      id = R.id.tv_fl_view;
      FrameLayout tvFlView = rootView.findViewById(id);
      if (tvFlView == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      // findViewById is generic, so the declared type here decides the cast. A view with this ID
      // that is not a RadioButton throws ClassCastException rather than the missing-view
      // exception.
      RadioButton tvFollowStatus = rootView.findViewById(id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_user_info;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      return new ItemTalentRecommendation2Binding((ConstraintLayout) rootView, ivAvatar, ivMedal,
          tvFlView, tvFollowStatus, tvName, tvUserInfo);
    }
    // Reached only through a break. getResourceName turns the last tried id into the full
    // "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
