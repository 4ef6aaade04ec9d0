/*
 * Binds the bank card list layout, whose only looked-up children are two included sections. bind
 * finds each section by id and passes it to the matching nested binding's bind. The private
 * constructor keeps both nested bindings with the LinearLayout root. inflate expands the layout
 * and delegates to bind, so both entry points go through the same checks.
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

public final class ActivityBankCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBarRecyclerView;

  /**
   * Private, so both nested bindings are built and checked in bind before this runs.
   */
  private ActivityBankCardListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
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
  public static ActivityBankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bank_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankCardListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Built before include_nav_bar_recycler_view is looked up, so a failure in this nested bind
      // comes first. If both includes were absent, only include_nav_bar would be named.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      RefreshableRecyclerViewBinding binding_includeNavBarRecyclerView = RefreshableRecyclerViewBinding.bind(includeNavBarRecyclerView);

      // Throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityBankCardListBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeNavBarRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
