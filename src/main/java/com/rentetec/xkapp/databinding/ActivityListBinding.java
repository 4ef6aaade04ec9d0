/*
 * Wraps the activity_list layout, which consists of an included nav bar and an included
 * refreshable list, each exposed as its own nested binding. inflate builds the tree and defers to
 * bind. bind resolves both includes by id and throws, naming the first absent one.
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

/** ViewBinding 实现 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Nested binding for the included list, made from the view found under include_recycler_view.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeRecyclerView;

  private ActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RefreshableRecyclerViewBinding includeRecyclerView) {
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
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; attachment, if asked for, is the single
    // addView call below.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    int id;
    // id records the view currently being looked up, so a break leaves it set to the missing one;
    // the nav bar include is checked first.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.include_recycler_view;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // Called only with a non-null view; the nested binding handles the ids inside the included
      // layout.
      RefreshableRecyclerViewBinding binding_includeRecyclerView = RefreshableRecyclerViewBinding.bind(includeRecyclerView);

      return new ActivityListBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeRecyclerView);
    }
    // Reached only through a break; getResourceName supplies the readable id name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
