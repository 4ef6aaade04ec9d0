/*
 * Binds the search screen's layout, whose root is a LinearLayout. inflate builds the view tree
 * from the activity_qa_search resource and passes its root to bind. bind looks up each required
 * view by id and stores it in a public final field. Two of the fields are bindings of their own,
 * built from included sub-layouts, so their bind runs inside this one. If any required view is
 * absent, bind throws a NullPointerException naming the first missing id, so a caller either gets
 * every field non-null or gets no object at all.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, because the constructor is private, so every field has already
 * been checked for presence.
 */
public final class ActivityQaSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FlexboxLayout flexboxHistory;

  @NonNull
  public final FlexboxLayout flexboxHot;

  /**
   * This is a nested binding over the view found under include_nav_bar, and the included layout's
   * own views are reached through it.
   */
  @NonNull
  public final IncludeNavBarSearchBinding includeNavBar;

  /**
   * This field wraps the view found under include_nav_bar_recycler_view in a RecyclerViewBinding,
   * not a plain RecyclerView.
   */
  @NonNull
  public final RecyclerViewBinding includeNavBarRecyclerView;

  @NonNull
  public final LinearLayout llSearchHistory;

  private ActivityQaSearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull ImageView btnRemove, @NonNull EditText etContent, @NonNull FrameLayout flContent,
      @NonNull FlexboxLayout flexboxHistory, @NonNull FlexboxLayout flexboxHot,
      @NonNull IncludeNavBarSearchBinding includeNavBar,
      @NonNull RecyclerViewBinding includeNavBarRecyclerView,
      @NonNull LinearLayout llSearchHistory) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRemove = btnRemove;
    this.etContent = etContent;
    this.flContent = flContent;
    this.flexboxHistory = flexboxHistory;
    this.flexboxHot = flexboxHot;
    this.includeNavBar = includeNavBar;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
    this.llSearchHistory = llSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQaSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container and is not
    // added anywhere; the caller places it by way of getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQaSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here and is done by hand below. The parent is still given,
    // so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.activity_qa_search, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQaSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flexbox_history;
      FlexboxLayout flexboxHistory = rootView.findViewById(id);
      if (flexboxHistory == null) {
        break missingId;
      }

      id = R.id.flexbox_hot;
      FlexboxLayout flexboxHot = rootView.findViewById(id);
      if (flexboxHot == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      // The include is looked up as a plain View. The nested bind then checks the views inside it
      // and may throw its own missing-view exception before the next id is searched.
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
      RecyclerViewBinding binding_includeNavBarRecyclerView = RecyclerViewBinding.bind(includeNavBarRecyclerView);

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      // This is reached only when all nine lookups returned views. The cast assumes the layout's
      // root is a LinearLayout, and another root type ends in a ClassCastException here.
      return new ActivityQaSearchBinding((LinearLayout) rootView, btnClear, btnRemove, etContent,
          flContent, flexboxHistory, flexboxHot, binding_includeNavBar,
          binding_includeNavBarRecyclerView, llSearchHistory);
    }
    // This line is reached only through a break, so id holds the first lookup that returned null.
    // For example, it holds R.id.flexbox_hot when btn_clear through flexbox_history were all
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
