/*
 * Binds the fragment_list_broadcast_rooms layout, whose root is a LinearLayout, to one nested
 * binding for an included refreshable recycler view. bind finds the include's root by ID and wraps
 * it with RefreshableRecyclerViewBinding.bind. If the ID is absent, bind throws a
 * NullPointerException that names it.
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

public final class FragmentListBroadcastRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding, not a view, so the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  private FragmentListBroadcastRoomsBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshableRecyclerViewBinding includeNavBarRecyclerView) {
    this.rootView = rootView;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentListBroadcastRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBroadcastRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the layout root, not parent, is passed to bind. addView does
    // the attaching, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_list_broadcast_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListBroadcastRoomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_nav_bar_recycler_view;
      // Looked up as a plain View because the nested bind takes an untyped View.
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      // Called only after the include root was found. The result is passed on to the constructor
      // as it is.
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentListBroadcastRoomsBinding((LinearLayout) rootView,
          binding_includeNavBarRecyclerView);
    }
    // The qualified resource name of the missing include ID becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
