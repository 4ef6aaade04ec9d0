/*
 * Binds the Q&A tab page layout, whose LinearLayout root holds two included sub-layouts, a
 * navigation bar and a refreshable list. inflate builds the tree from activity_qa_tab_page and
 * hands the root to bind. bind finds each include by id and wraps it in its own binding, or throws
 * a NullPointerException for the first id it cannot find.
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

public final class ActivityQaTabPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * The included refreshable list is reached only through this nested binding; the page holds no
   * direct field for its inner views.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  private ActivityQaTabPageBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar,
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
  public static ActivityQaTabPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaTabPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from that parent without
    // adding it. The add happens next, and only on request, so a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.activity_qa_tab_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaTabPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      // Lookups run in the declared order, so a missing nav bar is reported before the list
      // include is even searched.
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
      // RefreshableRecyclerViewBinding.bind checks the included layout's own views, and a miss
      // inside it throws from that class, not from this one.
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      // The root is cast to LinearLayout; if the layout's root element changes type, this cast
      // fails after both lookups succeed.
      return new ActivityQaTabPageBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeNavBarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
