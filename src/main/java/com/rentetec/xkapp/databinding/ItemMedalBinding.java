/*
 * Holds the views of one item_medal layout under a ConstraintLayout root: an action text view, a
 * medal image, a LinearLayout wrapper and name and achieve-condition text views. Whether the
 * layout is inflated here or passed in, bind resolves the five children by id and throws on the
 * first one absent. Any instance it returns has all fields set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemMedalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnAction is typed as a TextView, not a Button, so only TextView methods are available through
   * this field.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llMedalWrap;

  @NonNull
  public final TextView tvAchieveCondition;

  @NonNull
  public final TextView tvName;

  private ItemMedalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView ivMedal, @NonNull LinearLayout llMedalWrap,
      @NonNull TextView tvAchieveCondition, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivMedal = ivMedal;
    this.llMedalWrap = llMedalWrap;
    this.tvAchieveCondition = tvAchieveCondition;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false gives bind the item root instead of parent; when attachToParent is true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as btn_action, iv_medal, ll_medal_wrap, tv_achieve_condition, tv_name.
    // A break leaves id on the failed lookup, and that id alone is reported below.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.ll_medal_wrap;
      LinearLayout llMedalWrap = rootView.findViewById(id);
      if (llMedalWrap == null) {
        break missingId;
      }

      id = R.id.tv_achieve_condition;
      TextView tvAchieveCondition = rootView.findViewById(id);
      if (tvAchieveCondition == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if item_medal's root is not a
      // ConstraintLayout.
      return new ItemMedalBinding((ConstraintLayout) rootView, btnAction, ivMedal, llMedalWrap,
          tvAchieveCondition, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
