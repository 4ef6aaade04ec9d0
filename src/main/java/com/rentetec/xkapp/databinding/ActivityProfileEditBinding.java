/*
 * Gives typed access to the views of the activity_profile_edit layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree and hand it to bind. bind resolves ten
 * ids in a fixed order and, on the first missing one, throws with that id's resource name;
 * otherwise it passes all the views to the private constructor.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityProfileEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, so the layout may use a TextView or any subclass of it, such as Button,
   * for this id.
   */
  @NonNull
  public final TextView btnSetAvatar;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etNotes;

  /**
   * A nested binding built from the included view; the nav bar's inner views are reached through
   * it, not through fields of this class.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * The argument order in bind must follow this parameter order exactly; tvAge through
   * tvPhoneNumber are five TextViews in a row, so a swap there would compile without error.
   */
  private ActivityProfileEditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSetAvatar, @NonNull EditText etNickname, @NonNull EditText etNotes,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull RoundedImageView ivAvatar,
      @NonNull TextView tvAge, @NonNull TextView tvCity, @NonNull TextView tvGender,
      @NonNull TextView tvLabel, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnSetAvatar = btnSetAvatar;
    this.etNickname = etNickname;
    this.etNotes = etNotes;
    this.includeNavBar = includeNavBar;
    this.ivAvatar = ivAvatar;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
    this.tvLabel = tvLabel;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams; it is added below with addView, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Leaving this block early means a lookup failed and id names the culprit; the normal path
    // returns from inside it.
    missingId: {
      id = R.id.btn_set_avatar;
      TextView btnSetAvatar = rootView.findViewById(id);
      if (btnSetAvatar == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = rootView.findViewById(id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.et_notes;
      EditText etNotes = rootView.findViewById(id);
      if (etNotes == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass, so a root that is not a LinearLayout raises
      // ClassCastException here and not the NullPointerException below.
      return new ActivityProfileEditBinding((LinearLayout) rootView, btnSetAvatar, etNickname,
          etNotes, binding_includeNavBar, ivAvatar, tvAge, tvCity, tvGender, tvLabel,
          tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
