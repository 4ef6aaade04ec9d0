/*
 * Holds typed references into the activity_my_vote layout: the included navigation bar binding, a
 * MagicIndicator and a ViewPager2. Instances are built only through bind, which is called directly
 * or via inflate. bind checks that each view exists, in declaration order, and throws
 * NullPointerException naming the first missing id. As a result, a constructed instance never has
 * a null field.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityMyVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyVoteBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without container layout parameters
    // and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation, so root is always the layout's own top-level
    // view, and bind receives that view rather than parent.
    View root = inflater.inflate(R.layout.activity_my_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyVoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of the block with id still pointing at the missing view, and
    // that view's resource name then goes into the exception message.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(R.id.include_nav_bar);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the top-level element of activity_my_vote to be a LinearLayout; any
      // other type throws ClassCastException here.
      return new ActivityMyVoteBinding((LinearLayout) rootView, binding_includeNavBar,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if view_pager is absent, the message ends with id/view_pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
