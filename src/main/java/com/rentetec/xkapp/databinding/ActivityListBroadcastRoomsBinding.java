/*
 * Wraps the activity_list_broadcast_rooms layout, exposing an included nav bar, a MagicIndicator
 * and a ViewPager2. inflate builds the tree and calls bind. bind looks up each view by id in a
 * fixed order and returns the holder only when all three are found. Otherwise it throws a
 * NullPointerException that names the first missing id.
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

/** ViewBinding 实现 */
public final class ActivityListBroadcastRoomsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Typed as MagicIndicator, so the view with id magic_indicator has to be of that class; any
   * other class fails the assignment in bind.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityListBroadcastRoomsBinding(@NonNull LinearLayout rootView,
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
  public static ActivityListBroadcastRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBroadcastRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it;
    // addView below does the adding.
    View root = inflater.inflate(R.layout.activity_list_broadcast_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBroadcastRoomsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup; a null result breaks out with id naming that view,
    // checked in the order nav bar, indicator, pager.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three non-null checks; the cast requires the root to be a
      // LinearLayout.
      return new ActivityListBroadcastRoomsBinding((LinearLayout) rootView, binding_includeNavBar,
          magicIndicator, viewPager);
    }
    // Builds the exception text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
