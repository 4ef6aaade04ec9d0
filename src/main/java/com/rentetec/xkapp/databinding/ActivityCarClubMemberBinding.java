/*
 * Gives typed access to the activity_car_club_member layout, exposed only as a LinearLayout root
 * and two nested bindings: a navigation bar with an action text and a refreshable list. bind looks
 * up both include ids in order, wraps each in its binding, and throws a NullPointerException
 * naming the first id that is missing.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityCarClubMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  private ActivityCarClubMemberBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull RefreshableRecyclerViewBinding includeNavBarRecyclerView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarClubMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarClubMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so bind receives the layout root rather than the parent that
    // LayoutInflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_car_club_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarClubMemberBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Bound before the list is looked up, so a failure here means include_nav_bar_recycler_view
      // is never checked.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      // The cast assumes the layout's root is a LinearLayout; another root type throws a
      // ClassCastException.
      return new ActivityCarClubMemberBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeNavBarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
