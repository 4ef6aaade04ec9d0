/*
 * Wraps the view tree of the activity_fmb_log layout in an object whose public final fields give
 * typed access to its nav bar, header image, list, scroll container and three text views. Both
 * inflate overloads build the tree and hand its root to bind. bind looks up each view by id under
 * that root and creates the object only when every one is found; otherwise it throws, naming the
 * first absent id. The private constructor sets each field once, so one binding describes exactly
 * one inflated tree and keeps no other state.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

/** ViewBinding 实现 */
public final class ActivityFmbLogBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given root to FrameLayout, so the
   * layout's top element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wrapper around the included nav bar view, made by passing that view to
   * IncludeNavBarFmbBinding.bind rather than stored as a plain View.
   */
  @NonNull
  public final IncludeNavBarFmbBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFmbCount;

  @NonNull
  public final TextView tvValidDate;

  private ActivityFmbLogBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeNavBarFmbBinding includeNavBar, @NonNull RoundedImageView ivHeader,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvEmpty, @NonNull TextView tvFmbCount, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.ivHeader = ivHeader;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvEmpty = tvEmpty;
    this.tvFmbCount = tvFmbCount;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFmbLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root's layout params come only from what the
    // layout file itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFmbLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root layout params suited to it; the
    // literal false keeps the inflater from attaching, and attachment is done below with addView,
    // so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_fmb_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFmbLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so a break out of this labelled block leaves
    // id holding the view that was not found; the lookups run in a fixed order, so when several
    // views are absent only the earliest one here is reported.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind is never handed a null view.
      IncludeNavBarFmbBinding binding_includeNavBar = IncludeNavBarFmbBinding.bind(includeNavBar);

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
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

      id = R.id.tv_fmb_count;
      TextView tvFmbCount = rootView.findViewById(id);
      if (tvFmbCount == null) {
        break missingId;
      }

      id = R.id.tv_valid_date;
      TextView tvValidDate = rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the supplied root is not a FrameLayout, even
      // though every lookup succeeded.
      return new ActivityFmbLogBinding((FrameLayout) rootView, binding_includeNavBar, ivHeader,
          recyclerView, scrollView, tvEmpty, tvFmbCount, tvValidDate);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
