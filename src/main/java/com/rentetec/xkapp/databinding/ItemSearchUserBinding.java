/*
 * Connects the item_search_user layout to typed references for an avatar, a medal image and three
 * text views. inflate builds the view tree and passes it to bind, which finds each view by id and
 * throws when one is missing. The root LinearLayout is kept twice: as the private rootView
 * returned by getRoot and as the public root field.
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

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  /**
   * Holds the same object as rootView, taken from the root itself rather than found by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCertifyStatus;

  @NonNull
  public final TextView tvFollowStatus;

  @NonNull
  public final TextView tvName;

  private ItemSearchUserBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivMedal, @NonNull LinearLayout root,
      @NonNull TextView tvCertifyStatus, @NonNull TextView tvFollowStatus,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.root = root;
    this.tvCertifyStatus = tvCertifyStatus;
    this.tvFollowStatus = tvFollowStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the item root is created without container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. It is attached by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The cast needs the iv_avatar view to be a RoundedImageView; any other type throws
      // ClassCastException instead of the missing-view error.
      RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = (ImageView) rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      // The cast runs before the text views are looked up. A non-LinearLayout root therefore
      // throws ClassCastException even if tv_certify_status or a later view is missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_certify_status;
      TextView tvCertifyStatus = (TextView) rootView.findViewById(id);
      if (tvCertifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_follow_status;
      TextView tvFollowStatus = (TextView) rootView.findViewById(id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and root are passed the same object, so both fields point at one view.
      return new ItemSearchUserBinding((LinearLayout) rootView, ivAvatar, ivMedal, root,
          tvCertifyStatus, tvFollowStatus, tvName);
    }
    // Only the first missing id is reported. For example, if iv_medal and tv_name are both absent,
    // the message names iv_medal.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
