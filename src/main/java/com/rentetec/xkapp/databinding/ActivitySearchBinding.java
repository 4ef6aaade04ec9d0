/*
 * Binds the search screen's layout to typed fields. inflate builds the view tree from
 * activity_search, attaches it to a parent only when asked, and passes it to bind. bind looks up
 * each required view by ID and wraps the included navigation bar in its own binding. Callers then
 * reach every widget through the public final fields and the root through getRoot. The view
 * references are captured once, and a view that cannot be found stops binding with an exception
 * instead of leaving a field null.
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

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Top of the layout; bind casts the view it receives to LinearLayout, so any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnRefresh;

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

  @NonNull
  public final FlexboxLayout flexboxRecommend;

  /**
   * Wraps the included navigation bar's views, built by passing the found include view to
   * IncludeNavBarBinding.bind.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final LinearLayout llSearchHistory;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, which is what backs
   * the NonNull markings on all fields.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClear,
      @NonNull ImageView btnRefresh, @NonNull ImageView btnRemove, @NonNull EditText etContent,
      @NonNull FrameLayout flContent, @NonNull FlexboxLayout flexboxHistory,
      @NonNull FlexboxLayout flexboxHot, @NonNull FlexboxLayout flexboxRecommend,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull LinearLayout llSearchHistory) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnRefresh = btnRefresh;
    this.btnRemove = btnRemove;
    this.etContent = etContent;
    this.flContent = flContent;
    this.flexboxHistory = flexboxHistory;
    this.flexboxHot = flexboxHot;
    this.flexboxRecommend = flexboxRecommend;
    this.includeNavBar = includeNavBar;
    this.llSearchHistory = llSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attaching is
    // done by hand below, so the value returned here is always the layout's own root, which bind
    // needs, rather than the parent. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup assigns id first, so leaving this block early means id names the view that was
    // not found. For example, if btn_clear exists but btn_refresh does not, id ends as
    // R.id.btn_refresh and the exception names that resource.
    missingId: {
      id = R.id.btn_clear;
      ImageView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_refresh;
      ImageView btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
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

      id = R.id.flexbox_recommend;
      FlexboxLayout flexboxRecommend = rootView.findViewById(id);
      if (flexboxRecommend == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.ll_search_history;
      LinearLayout llSearchHistory = rootView.findViewById(id);
      if (llSearchHistory == null) {
        break missingId;
      }

      return new ActivitySearchBinding((LinearLayout) rootView, btnClear, btnRefresh, btnRemove,
          etContent, flContent, flexboxHistory, flexboxHot, flexboxRecommend, binding_includeNavBar,
          llSearchHistory);
    }
    // getResourceName turns the numeric ID into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
