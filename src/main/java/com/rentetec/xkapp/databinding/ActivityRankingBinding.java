/*
 * Binds the ranking screen, whose root is a FrameLayout, not a LinearLayout. The root holds a nav
 * bar include, a RoundedImageView header, a MagicIndicator, a NestedScrollView and a ViewPager2.
 * inflate builds the tree from activity_ranking, and bind collects the five views by id. bind
 * fails with a NullPointerException on the first view it does not find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityRankingBinding implements ViewBinding {
  /**
   * getRoot returns this field as a FrameLayout, so callers get the concrete root type without
   * casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * viewPager and magicIndicator are found separately; nothing here links the indicator to the
   * pager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityRankingBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivHeader,
      @NonNull MagicIndicator magicIndicator, @NonNull NestedScrollView scrollView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.ivHeader = ivHeader;
    this.magicIndicator = magicIndicator;
    this.scrollView = scrollView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nav bar is bound first. If the included layout lacks one of its own views, that nested
      // bind throws before iv_header is searched.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast must match the root element of activity_ranking, or it fails after
      // all the lookups succeed.
      return new ActivityRankingBinding((FrameLayout) rootView, binding_includeNavBar, ivHeader,
          magicIndicator, scrollView, viewPager);
    }
    // findViewById searches from the root down, so a view with a listed id anywhere in the tree
    // passes the check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
