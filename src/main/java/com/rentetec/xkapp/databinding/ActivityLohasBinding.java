/*
 * Binds the activity_lohas layout to typed fields: a FrameLayout root, a banner, an image button
 * and three RelativeLayout buttons, a list inside refresh and scroll containers, an empty-state
 * text, and an included nav bar. The inflate methods build the tree and pass its root to bind.
 * bind looks each view up by ID in a fixed order, wraps the included bar in its own
 * IncludeNavBarBinding, and throws a NullPointerException naming the first ID it cannot find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityLohasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnAll;

  @NonNull
  public final RelativeLayout btnGoing;

  @NonNull
  public final RelativeLayout btnMine;

  @NonNull
  public final RelativeLayout btnReview;

  /**
   * Holds a nested binding rather than a View; the bar's child views are reached through its
   * fields, and its root comes from that binding's getRoot.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityLohasBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnAll, @NonNull RelativeLayout btnGoing,
      @NonNull RelativeLayout btnMine, @NonNull RelativeLayout btnReview,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAll = btnAll;
    this.btnGoing = btnGoing;
    this.btnMine = btnMine;
    this.btnReview = btnReview;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLohasBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching so that addView below adds the view exactly once;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLohasBinding bind(@NonNull View rootView) {
    // Set before every lookup, so on a failed check it holds the ID of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_all;
      ImageView btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_going;
      RelativeLayout btnGoing = rootView.findViewById(id);
      if (btnGoing == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      RelativeLayout btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_review;
      RelativeLayout btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      // The include tag's ID locates the included layout's root view; only after that is found can
      // its children be bound.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested bind searches the included layout for its own views and can throw for a missing
      // child there before the lookups below run, so the first missing view is reported in that
      // order.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // All lookups succeeded; the root must itself be a FrameLayout, or this cast throws
      // ClassCastException.
      return new ActivityLohasBinding((FrameLayout) rootView, banner, btnAll, btnGoing, btnMine,
          btnReview, binding_includeNavBar, recyclerView, refreshLayout, scrollView, tvEmpty);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
