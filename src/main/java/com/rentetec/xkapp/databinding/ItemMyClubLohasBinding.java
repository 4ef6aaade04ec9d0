/*
 * Binds the item_my_club_lohas layout: an image, a RelativeLayout status container and five text
 * views under a ConstraintLayout root. Both inflate overloads hand the new tree to bind. bind
 * performs seven lookups in a fixed order and constructs the holder only after all succeed, so
 * every field of a returned instance is non-null. The first missing child stops binding, and its
 * resource name is reported in the exception.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMyClubLohasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  /**
   * Held as a RelativeLayout, so the view with id status_wrap must be one. Otherwise the lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout statusWrap;

  @NonNull
  public final TextView tvLohasStatus;

  @NonNull
  public final TextView tvOrganizer;

  @NonNull
  public final TextView tvRegisterStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMyClubLohasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull RelativeLayout statusWrap,
      @NonNull TextView tvLohasStatus, @NonNull TextView tvOrganizer,
      @NonNull TextView tvRegisterStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.statusWrap = statusWrap;
    this.tvLohasStatus = tvLohasStatus;
    this.tvOrganizer = tvOrganizer;
    this.tvRegisterStatus = tvRegisterStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyClubLohasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyClubLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the ConstraintLayout root. The parent
    // contributes only layout params, and adding to it is a separate step.
    View root = inflater.inflate(R.layout.item_my_club_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyClubLohasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is iv_image, status_wrap, tv_lohas_status, tv_organizer, tv_register_status,
      // tv_time, tv_title. The first null in this sequence decides the reported id.
      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.status_wrap;
      RelativeLayout statusWrap = rootView.findViewById(id);
      if (statusWrap == null) {
        break missingId;
      }

      id = R.id.tv_lohas_status;
      TextView tvLohasStatus = rootView.findViewById(id);
      if (tvLohasStatus == null) {
        break missingId;
      }

      id = R.id.tv_organizer;
      TextView tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_register_status;
      TextView tvRegisterStatus = rootView.findViewById(id);
      if (tvRegisterStatus == null) {
        break missingId;
      }

      // Example: with the first five views present but tv_time and tv_title both missing, the
      // break happens here with id set to R.id.tv_time. tv_title is never checked.
      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups returned non-null views. The root itself is cast, not
      // searched for.
      return new ItemMyClubLohasBinding((ConstraintLayout) rootView, ivImage, statusWrap,
          tvLohasStatus, tvOrganizer, tvRegisterStatus, tvTime, tvTitle);
    }
    // getResourceName converts the id left by the break into a readable package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
