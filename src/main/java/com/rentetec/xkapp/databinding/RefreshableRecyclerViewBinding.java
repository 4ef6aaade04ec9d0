/*
 * Wraps a pull-to-refresh list layout whose root is a SmartRefreshLayout holding a RecyclerView
 * and an empty-state TextView. Bind finds the list and the label by ID, and uses the root itself
 * as the refresh layout. The root and refreshLayout fields therefore refer to one object, so
 * settings made through either apply to the same view.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshableRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvEmpty;

  private RefreshableRecyclerViewBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. The flag check below attaches the view, which fails
    // at addView if parent is null.
    View root = inflater.inflate(R.layout.refreshable_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableRecyclerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is taken from the root by a cast, with no lookup, so it can never
      // trigger the missing-ID path. A root of another type throws ClassCastException here
      // instead.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Runs after the recycler lookup, so when both views are absent the message names
      // recycler_view.
      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new RefreshableRecyclerViewBinding((SmartRefreshLayout) rootView, recyclerView,
          refreshLayout, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
