/*
 * Binds the topic-selection layout, activity_select_topic, which holds only two includes: a
 * navigation bar with an action text and a list layout. bind finds each include's top view and
 * hands it to that include's own binding. If either include is absent, bind throws with that
 * resource's name.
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

public final class ActivitySelectTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  /**
   * Nested binding for the included list, so its widgets are reached through includeRecyclerView
   * rather than directly on this class.
   */
  @NonNull
  public final RecyclerViewBinding includeRecyclerView;

  private ActivitySelectTopicBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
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
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false gives the root parent-aware layout params but keeps
    // the returned view as the layout root.
    View root = inflater.inflate(R.layout.activity_select_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTopicBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      // Reached only once the nav bar include exists and its binding is built; id switches here,
      // so a missing list include is reported by its own name.
      id = R.id.include_recycler_view;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      RecyclerViewBinding binding_includeRecyclerView = RecyclerViewBinding.bind(includeRecyclerView);

      return new ActivitySelectTopicBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
