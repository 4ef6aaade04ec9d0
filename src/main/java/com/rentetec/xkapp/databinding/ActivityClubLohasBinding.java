/*
 * Binds the views of the activity_club_lohas layout to typed fields, so callers can reach them
 * without repeated lookups. Callers either call inflate, which creates the view tree and hands its
 * root to bind, or call bind directly on a root they already have. bind looks up each required id
 * in a fixed sequence and wraps the included navigation bar in its own binding. It builds an
 * instance only when every lookup succeeds, and otherwise throws with the name of the first
 * missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityClubLohasBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnAll;

  @NonNull
  public final TextView btnMine;

  @NonNull
  public final TextView btnOwnerExclusive;

  @NonNull
  public final TextView btnRegistering;

  @NonNull
  public final TextView btnReview;

  /**
   * Holds a binding for the included layout rather than a plain View; bind builds it from the view
   * found under include_nav_bar.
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

  private ActivityClubLohasBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnAll, @NonNull TextView btnMine, @NonNull TextView btnOwnerExclusive,
      @NonNull TextView btnRegistering, @NonNull TextView btnReview,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAll = btnAll;
    this.btnMine = btnMine;
    this.btnOwnerExclusive = btnOwnerExclusive;
    this.btnRegistering = btnRegistering;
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
  public static ActivityClubLohasBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and addView below does the attaching, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_club_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id just looked up, so a missing btn_mine is reported with a name of the form
    // package:id/btn_mine.
    missingId: {
      id = R.id.banner;
      // findViewById searches the root and its descendants; the generic result is cast to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of breaking out.
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_all;
      ImageView btnAll = rootView.findViewById(id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_mine;
      TextView btnMine = rootView.findViewById(id);
      if (btnMine == null) {
        break missingId;
      }

      id = R.id.btn_owner_exclusive;
      TextView btnOwnerExclusive = rootView.findViewById(id);
      if (btnOwnerExclusive == null) {
        break missingId;
      }

      id = R.id.btn_registering;
      TextView btnRegistering = rootView.findViewById(id);
      if (btnRegistering == null) {
        break missingId;
      }

      id = R.id.btn_review;
      TextView btnReview = rootView.findViewById(id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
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

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ActivityClubLohasBinding((FrameLayout) rootView, banner, btnAll, btnMine,
          btnOwnerExclusive, btnRegistering, btnReview, binding_includeNavBar, recyclerView,
          refreshLayout, scrollView, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
