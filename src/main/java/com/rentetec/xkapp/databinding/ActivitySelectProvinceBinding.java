/*
 * Binds the province-selection layout, activity_select_province, to its included navigation bar,
 * two lists, a scroll container and a location text view. inflate builds the tree and passes it to
 * bind. bind checks each ID in turn, wraps the include in its own binding, and throws naming the
 * first view it cannot find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivitySelectProvinceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * recyclerViewAll and recyclerViewHot share a type, so which is which rests only on the IDs
   * recycler_view_all and recycler_view_hot used in bind.
   */
  @NonNull
  public final RecyclerView recyclerViewAll;

  @NonNull
  public final RecyclerView recyclerViewHot;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvLocation;

  private ActivitySelectProvinceBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RecyclerView recyclerViewAll,
      @NonNull RecyclerView recyclerViewHot, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.recyclerViewAll = recyclerViewAll;
    this.recyclerViewHot = recyclerViewHot;
    this.scrollView = scrollView;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so root is the layout's top view; attachToParent true
    // therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_select_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProvinceBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      // The include is checked first here, so a layout lacking both the bar and recycler_view_all
      // reports include_nav_bar.
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.recycler_view_all;
      RecyclerView recyclerViewAll = rootView.findViewById(id);
      if (recyclerViewAll == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot;
      RecyclerView recyclerViewHot = rootView.findViewById(id);
      if (recyclerViewHot == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      // All five lookups have succeeded by this point; the root must be a LinearLayout for the
      // cast to hold.
      return new ActivitySelectProvinceBinding((LinearLayout) rootView, binding_includeNavBar,
          recyclerViewAll, recyclerViewHot, scrollView, tvLocation);
    }
    // getResourceName maps the stored numeric id back to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
