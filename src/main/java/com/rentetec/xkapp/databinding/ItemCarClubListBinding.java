/*
 * Builds a binding for a selectable list row whose LinearLayout root holds a CheckBox, a
 * RoundedImageView avatar and two TextViews. inflate creates the row and delegates to bind. bind
 * looks the four children up in order and builds the binding only when all four are present.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCarClubListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final RoundedImageView ivCarClubAvatar;

  @NonNull
  public final TextView tvCarClubName;

  @NonNull
  public final TextView tvCarClubNumber;

  private ItemCarClubListBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck,
      @NonNull RoundedImageView ivCarClubAvatar, @NonNull TextView tvCarClubName,
      @NonNull TextView tvCarClubNumber) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.ivCarClubAvatar = ivCarClubAvatar;
    this.tvCarClubName = tvCarClubName;
    this.tvCarClubNumber = tvCarClubNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarClubListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent, so the row is not attached and gets no
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarClubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The following addView attaches by hand
    // and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_club_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarClubListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The checkbox is looked up first. If it and later views are both absent, its id is the one
      // reported.
      CheckBox cbCheck = rootView.findViewById(R.id.cb_check);
      if (cbCheck == null) {
        id = R.id.cb_check;
        break missingId;
      }
      RoundedImageView ivCarClubAvatar = rootView.findViewById(R.id.iv_car_club_avatar);
      if (ivCarClubAvatar == null) {
        id = R.id.iv_car_club_avatar;
        break missingId;
      }
      TextView tvCarClubName = rootView.findViewById(R.id.tv_car_club_name);
      if (tvCarClubName == null) {
        id = R.id.tv_car_club_name;
        break missingId;
      }
      TextView tvCarClubNumber = rootView.findViewById(R.id.tv_car_club_number);
      if (tvCarClubNumber == null) {
        id = R.id.tv_car_club_number;
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCarClubListBinding((LinearLayout) rootView, cbCheck, ivCarClubAvatar,
          tvCarClubName, tvCarClubNumber);
    }
    // The break leaves id set to the missing view, which is resolved to a resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
