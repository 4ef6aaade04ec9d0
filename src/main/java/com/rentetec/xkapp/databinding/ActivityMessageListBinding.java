/*
 * Binds the activity_message_list layout, a LinearLayout made of two included sub-layouts: a nav
 * bar and a refreshable list. inflate builds the view tree and passes its root to bind. bind finds
 * each include by id, wraps it in its own binding class, and stores both in the private
 * constructor. If either id is missing, bind throws NullPointerException naming it.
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

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * A nested binding, not a view; the list's own widgets are reached through
   * RefreshableRecyclerViewBinding.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding refreshableRecyclerView;

  private ActivityMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RefreshableRecyclerViewBinding refreshableRecyclerView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.refreshableRecyclerView = refreshableRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to the addView call below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.refreshable_recycler_view;
      // Fetched as a plain View because it is the root of an included layout, whose children the
      // nested binding resolves.
      View refreshableRecyclerView = rootView.findViewById(id);
      if (refreshableRecyclerView == null) {
        break missingId;
      }
      // This nested bind runs last, so if both ids exist, anything it throws is the only failure
      // reported.
      RefreshableRecyclerViewBinding binding_refreshableRecyclerView = RefreshableRecyclerViewBinding.bind(refreshableRecyclerView);

      // Only the ids are checked above; a root of another class fails this cast with
      // ClassCastException.
      return new ActivityMessageListBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_refreshableRecyclerView);
    }
    // Reached only through a break; id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
