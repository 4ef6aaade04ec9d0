/*
 * Wraps the fragment_my_club_lohas layout, a LinearLayout root holding one included layout that is
 * exposed as a nested RefreshableRecyclerViewBinding rather than as a View. Both inflate methods
 * inflate the layout and then call bind, which returns a complete binding or throws a
 * NullPointerException naming the missing id.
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

public final class FragmentMyClubLohasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RefreshableRecyclerViewBinding includeRecyclerView;

  private FragmentMyClubLohasBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshableRecyclerViewBinding includeRecyclerView) {
    this.rootView = rootView;
    this.includeRecyclerView = includeRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyClubLohasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyClubLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand afterwards, so bind always receives the layout's own
    // root, never parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_club_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyClubLohasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_recycler_view;
      // Only the include's root is checked here; its children are resolved by
      // RefreshableRecyclerViewBinding.bind, and any exception from that call propagates straight
      // out instead of through missingId.
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeRecyclerView = RefreshableRecyclerViewBinding.bind(includeRecyclerView);

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentMyClubLohasBinding((LinearLayout) rootView, binding_includeRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
