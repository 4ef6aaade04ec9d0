/*
 * Gives typed access to the views of the activity_profile_optimize layout: the avatar image,
 * nickname and notes fields, interest containers, a list, a scroll view, and an included nav bar
 * bound through IncludeNavBarActionTextBinding. Both inflate overloads create the view tree and
 * pass its root to bind. bind looks up the 18 children in field order and throws with the resource
 * name of the first absent one. Otherwise it hands them all to the private constructor, so a
 * returned binding never holds a null view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding class for the layout {@code R.layout.activity_profile_optimize}
 * 
 * View binder applied to root view {@link android.widget.LinearLayout}.
 */
public final class ActivityProfileOptimizeBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the passed root to LinearLayout, so
   * binding a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnNextBatch;

  @NonNull
  public final TextView btnSetAvatar;

  @NonNull
  public final EditText etNickname;

  @NonNull
  public final EditText etNotes;

  @NonNull
  public final FlexboxLayout flexboxSelectedInterest;

  /**
   * Holds the included nav bar's own binding, so the nav bar's children are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  /**
   * - 用户年龄
   */
  @NonNull
  public final LinearLayout itemAge;

  /**
   * - 用户城市项
   */
  @NonNull
  public final LinearLayout itemCity;

  @NonNull
  public final LinearLayout itemNickname;

  @NonNull
  public final LinearLayout itemSex;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectedInterestContainer;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCity;

  /**
   * - 用户性别显示
   */
  @NonNull
  public final TextView tvGender;

  /**
   * Private, so every instance is built by bind, which has already checked each argument for null.
   * The parameter order is the order in which bind passes the views.
   */
  private ActivityProfileOptimizeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnter,
      @NonNull TextView btnNextBatch, @NonNull TextView btnSetAvatar, @NonNull EditText etNickname,
      @NonNull EditText etNotes, @NonNull FlexboxLayout flexboxSelectedInterest,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull LinearLayout itemAge,
      @NonNull LinearLayout itemCity, @NonNull LinearLayout itemNickname,
      @NonNull LinearLayout itemSex, @NonNull RoundedImageView ivAvatar,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout selectedInterestContainer, @NonNull TextView tvAge,
      @NonNull TextView tvCity, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnNextBatch = btnNextBatch;
    this.btnSetAvatar = btnSetAvatar;
    this.etNickname = etNickname;
    this.etNotes = etNotes;
    this.flexboxSelectedInterest = flexboxSelectedInterest;
    this.includeNavBar = includeNavBar;
    this.itemAge = itemAge;
    this.itemCity = itemCity;
    this.itemNickname = itemNickname;
    this.itemSex = itemSex;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectedInterestContainer = selectedInterestContainer;
    this.tvAge = tvAge;
    this.tvCity = tvCity;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileOptimizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to form layout
    // parameters from, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileOptimizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters. The addView call
    // below attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_optimize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileOptimizeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Reaching the end of this block means every lookup succeeded. The first null result jumps
    // past the return with id still holding that view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.btn_enter;
      TextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_next_batch;
      TextView btnNextBatch = rootView.findViewById(id);
      if (btnNextBatch == null) {
        break missingId;
      }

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

      id = R.id.flexbox_selected_interest;
      FlexboxLayout flexboxSelectedInterest = rootView.findViewById(id);
      if (flexboxSelectedInterest == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include is bound partway through the sequence, so a child missing inside the nav bar
      // throws from IncludeNavBarActionTextBinding.bind before item_age and the later ids are
      // checked.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.item_age;
      LinearLayout itemAge = rootView.findViewById(id);
      if (itemAge == null) {
        break missingId;
      }

      id = R.id.item_city;
      LinearLayout itemCity = rootView.findViewById(id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_nickname;
      LinearLayout itemNickname = rootView.findViewById(id);
      if (itemNickname == null) {
        break missingId;
      }

      id = R.id.item_sex;
      LinearLayout itemSex = rootView.findViewById(id);
      if (itemSex == null) {
        break missingId;
      }

      // The view with this id must be a RoundedImageView or a subclass; otherwise the implicit
      // cast at this assignment throws ClassCastException.
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_interest_container;
      LinearLayout selectedInterestContainer = rootView.findViewById(id);
      if (selectedInterestContainer == null) {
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

      // Arguments must follow the constructor's parameter order. Several share a type, such as
      // tvAge, tvCity and tvGender, so swapping them would still compile but bind the wrong views.
      return new ActivityProfileOptimizeBinding((LinearLayout) rootView, btnEnter, btnNextBatch,
          btnSetAvatar, etNickname, etNotes, flexboxSelectedInterest, binding_includeNavBar,
          itemAge, itemCity, itemNickname, itemSex, ivAvatar, recyclerView, scrollView,
          selectedInterestContainer, tvAge, tvCity, tvGender);
    }
    // Only reached by a break. getResourceName gives the package:type/entry form, so a missing
    // tv_city yields a name ending in id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
