/*
 * Gives typed access to the views of the activity_car_club layout, three of which are wrapped in
 * their own bindings: the navigation bar, a car club item and a refreshable list. inflate builds
 * the tree and passes its root to bind. bind checks eight ids in order and calls each nested
 * binding's bind on the view it found before moving on. Construction happens only when every id
 * resolves; otherwise a NullPointerException names the first missing one.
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

public final class ActivityCarClubBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCarModel;

  @NonNull
  public final TextView btnZone;

  /**
   * An ItemCarClubBinding over the view found under but_my_car_club, so that item's own children
   * are reached through this field.
   */
  @NonNull
  public final ItemCarClubBinding butMyCarClub;

  @NonNull
  public final ImageView carClubMore;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Wraps the view found under include_nav_bar_recycler_view in a RefreshableRecyclerViewBinding
   * rather than exposing the raw view.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  @NonNull
  public final ConstraintLayout tvConst;

  @NonNull
  public final TextView tvName;

  private ActivityCarClubBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCarModel,
      @NonNull TextView btnZone, @NonNull ItemCarClubBinding butMyCarClub,
      @NonNull ImageView carClubMore, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RefreshableRecyclerViewBinding includeNavBarRecyclerView,
      @NonNull ConstraintLayout tvConst, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCarModel = btnCarModel;
    this.btnZone = btnZone;
    this.butMyCarClub = butMyCarClub;
    this.carClubMore = carClubMore;
    this.includeNavBar = includeNavBar;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
    this.tvConst = tvConst;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarClubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the value returned is the layout root
    // that bind expects, not the parent.
    View root = inflater.inflate(R.layout.activity_car_club, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarClubBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_car_model;
      TextView btnCarModel = rootView.findViewById(id);
      if (btnCarModel == null) {
        break missingId;
      }

      id = R.id.btn_zone;
      TextView btnZone = rootView.findViewById(id);
      if (btnZone == null) {
        break missingId;
      }

      id = R.id.but_my_car_club;
      View butMyCarClub = rootView.findViewById(id);
      if (butMyCarClub == null) {
        break missingId;
      }
      // Nested bindings are built as soon as their view is found, so a failure inside one stops
      // bind before car_club_more and the later ids are checked.
      ItemCarClubBinding binding_butMyCarClub = ItemCarClubBinding.bind(butMyCarClub);

      id = R.id.car_club_more;
      ImageView carClubMore = rootView.findViewById(id);
      if (carClubMore == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      id = R.id.tv_const;
      ConstraintLayout tvConst = rootView.findViewById(id);
      if (tvConst == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout's root type. Any other root throws a
      // ClassCastException here, after all lookups have passed.
      return new ActivityCarClubBinding((LinearLayout) rootView, btnCarModel, btnZone,
          binding_butMyCarClub, carClubMore, binding_includeNavBar,
          binding_includeNavBarRecyclerView, tvConst, tvName);
    }
    // Only reached through break missingId, so id always names a view that was searched for and
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
