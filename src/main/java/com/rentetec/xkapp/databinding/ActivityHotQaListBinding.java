/*
 * Wraps the activity_hot_qa_list layout, whose two named children are both included layouts, each
 * exposed as its own nested binding. inflate builds the tree and then defers to bind. bind finds
 * each include by id and passes it to that include's bind method; any absent id ends in an
 * exception that names it.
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
public final class ActivityHotQaListBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind requires it to be a LinearLayout because of the
   * cast at the end.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarSearchBinding includeNavBar;

  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  private ActivityHotQaListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarSearchBinding includeNavBar,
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
  public static ActivityHotQaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHotQaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so the tree is added to the parent at most once, by
    // the addView call below.
    View root = inflater.inflate(R.layout.activity_hot_qa_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHotQaListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving the block early keeps the id of the missing view;
    // the search bar include is checked before the list include.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarSearchBinding binding_includeNavBar = IncludeNavBarSearchBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      // Built only after its view is found; the nested binding then does its own id checks inside
      // this included view.
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      return new ActivityHotQaListBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeNavBarRecyclerView);
    }
    // Turns the numeric id left by the failed lookup into a readable resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
