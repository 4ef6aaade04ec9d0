/*
 * Binds the activity_club_lohas_register layout to typed fields so callers can reach its views
 * without their own lookups. Either inflate overload builds the view tree and passes the root to
 * bind. bind finds five children by id, wraps the two included layouts in their own binding
 * classes, and hands everything to the private constructor. The labelled block lets bind stop at
 * the first view it cannot find. The id variable still holds that view's id, so it is turned into
 * a resource name for the exception. The root is cast to LinearLayout, so the layout's top element
 * must be one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityClubLohasRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  /**
   * Holds a full binding built by ItemClubLohasRegisterUserBinding.bind on the include's view, not
   * the raw View, so callers reach the nested views through it.
   */
  @NonNull
  public final ItemClubLohasRegisterUserBinding includeClubLohasRegisterUser;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvFamilyMemberInfo;

  private ActivityClubLohasRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAdd,
      @NonNull ItemClubLohasRegisterUserBinding includeClubLohasRegisterUser,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvFamilyMemberInfo) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.includeClubLohasRegisterUser = includeClubLohasRegisterUser;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
    this.tvFamilyMemberInfo = tvFamilyMemberInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root. Passing a null parent with false means the inflater gets no
   * parent to size the root's layout params from.
   */
  @NonNull
  public static ActivityClubLohasRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching happens explicitly below, so bind runs
    // on the same root in both cases.
    View root = inflater.inflate(R.layout.activity_club_lohas_register, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and then the parent must not be null or
      // addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_add;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.include_club_lohas_register_user;
      View includeClubLohasRegisterUser = rootView.findViewById(id);
      if (includeClubLohasRegisterUser == null) {
        break missingId;
      }
      // The include's view is bound at once, before later lookups. A missing view inside the
      // included layout therefore fails inside that class's bind before this one checks
      // recycler_view.
      ItemClubLohasRegisterUserBinding binding_includeClubLohasRegisterUser = ItemClubLohasRegisterUserBinding.bind(includeClubLohasRegisterUser);

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_family_member_info;
      TextView tvFamilyMemberInfo = rootView.findViewById(id);
      if (tvFamilyMemberInfo == null) {
        break missingId;
      }

      return new ActivityClubLohasRegisterBinding((LinearLayout) rootView, btnAdd,
          binding_includeClubLohasRegisterUser, binding_includeNavBar, recyclerView,
          tvFamilyMemberInfo);
    }
    // id holds the last value assigned before the break. For example, if recycler_view is absent,
    // bind stops there and reports recycler_view, never reaching tv_family_member_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
