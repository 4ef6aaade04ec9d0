/*
 * Gives typed access to the views of the activity_club_lohas_category layout: three text views and
 * two included layouts, each wrapped in its own binding. inflate creates the layout without
 * attaching it, optionally adds it to a parent, and passes the root to bind, which checks the ids
 * in order and throws on the first one that is absent.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityClubLohasCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCarOwner;

  @NonNull
  public final TextView btnCity;

  @NonNull
  public final TextView btnState;

  /**
   * Both include fields hold nested bindings, so callers reach the included layouts' views through
   * them rather than through this root.
   */
  @NonNull
  public final IncludeNavBarActionImageBinding includeNavBar;

  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  private ActivityClubLohasCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCarOwner, @NonNull TextView btnCity, @NonNull TextView btnState,
      @NonNull IncludeNavBarActionImageBinding includeNavBar,
      @NonNull RefreshableRecyclerViewBinding includeNavBarRecyclerView) {
    this.rootView = rootView;
    this.btnCarOwner = btnCarOwner;
    this.btnCity = btnCity;
    this.btnState = btnState;
    this.includeNavBar = includeNavBar;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubLohasCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the layout params come from parent while
    // addView below does the attaching; a null parent with attachToParent set fails at addView.
    View root = inflater.inflate(R.layout.activity_club_lohas_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
      id = R.id.btn_car_owner;
      TextView btnCarOwner = rootView.findViewById(id);
      if (btnCarOwner == null) {
        break missingId;
      }

      id = R.id.btn_city;
      TextView btnCity = rootView.findViewById(id);
      if (btnCity == null) {
        break missingId;
      }

      id = R.id.btn_state;
      TextView btnState = rootView.findViewById(id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The included layout's root is found by the include's id and handed to the nested bind
      // before the next id is checked.
      IncludeNavBarActionImageBinding binding_includeNavBar = IncludeNavBarActionImageBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      // Requires the inflated root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ActivityClubLohasCategoryBinding((LinearLayout) rootView, btnCarOwner, btnCity,
          btnState, binding_includeNavBar, binding_includeNavBarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
