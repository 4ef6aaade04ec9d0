/*
 * Binds the activity_prize_details layout and exposes two included layouts, a navigation bar and a
 * refreshable recycler view, each as its own nested binding rather than as raw views. inflate
 * creates the view tree and calls bind. bind finds each include's root by id, wraps it in the
 * matching binding, and throws an exception naming the first include it cannot find.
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

public final class ActivityPrizeDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Built by RefreshableRecyclerViewBinding.bind from the included root view, so the include's own
   * children are reached through this object rather than through this class.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeRecyclerView;

  private ActivityPrizeDetailsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters during inflation; attaching happens afterwards,
    // and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_prize_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrizeDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the include being looked up. A miss breaks out of the block, and the code after it
    // reports that id's resource name, for example id/include_recycler_view.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(R.id.include_nav_bar);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.include_recycler_view;
      View includeRecyclerView = rootView.findViewById(R.id.include_recycler_view);
      if (includeRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeRecyclerView = RefreshableRecyclerViewBinding.bind(includeRecyclerView);

      // The cast requires the layout's top-level element to be a LinearLayout.
      return new ActivityPrizeDetailsBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
