/*
 * Binds the activity_club_lohas_trend_detail layout, whose two named children are both included
 * layouts, to a LinearLayout root. inflate builds the tree and defers to bind. bind looks up each
 * include by id and converts it with the included layout's own bind, so callers get nested
 * bindings rather than views. A missing id ends the labelled block early and is reported by
 * resource name in a NullPointerException.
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

public final class ActivityClubLohasTrendDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarWithAvatarBinding includeNavBar;

  @NonNull
  public final RecyclerViewBinding includeRecyclerView;

  private ActivityClubLohasTrendDetailBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarWithAvatarBinding includeNavBar,
      @NonNull RecyclerViewBinding includeRecyclerView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.includeRecyclerView = includeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubLohasTrendDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasTrendDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The parent, when given, only provides layout params, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_club_lohas_trend_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasTrendDetailBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The navigation bar binding is created as soon as its view is found. Its own lookups run
      // before include_recycler_view is checked.
      IncludeNavBarWithAvatarBinding binding_includeNavBar = IncludeNavBarWithAvatarBinding.bind(includeNavBar);

      id = R.id.include_recycler_view;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // Even the list area is an include, so callers reach the RecyclerView through
      // includeRecyclerView and not through a direct field.
      RecyclerViewBinding binding_includeRecyclerView = RecyclerViewBinding.bind(includeRecyclerView);

      return new ActivityClubLohasTrendDetailBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeRecyclerView);
    }
    // id is still the one that failed, for example include_recycler_view when only the nav bar was
    // present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
