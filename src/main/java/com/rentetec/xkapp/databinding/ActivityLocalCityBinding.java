/*
 * Wraps the activity_local_city layout: a more button, an included nav bar, a LinearLayout holding
 * an indicator, the MagicIndicator itself and a ViewPager2. inflate creates the tree and passes
 * its root to bind. bind searches for each id beneath that root, stops at the first one missing,
 * and throws naming it. The returned holder keeps direct references to the found views and to the
 * nested nav bar binding.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** ViewBinding 实现 */
public final class ActivityLocalCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMore;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Exposed on its own, separately from the magic indicator that is also looked up by id under the
   * same root.
   */
  @NonNull
  public final LinearLayout indicatorContainer;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLocalCityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMore,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull LinearLayout indicatorContainer,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.includeNavBar = includeNavBar;
    this.indicatorContainer = indicatorContainer;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocalCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocalCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the tree joins parent solely through the
    // addView call when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_local_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocalCityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as btn_more, include_nav_bar, indicator_container, magic_indicator, view_pager;
    // since id is assigned before each one, a break reports exactly the first view that was not
    // found.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The included nav bar view is turned into its own binding here, so its inner views are
      // resolved by IncludeNavBarBinding, not by this method.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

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

      // Reached only when all five lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityLocalCityBinding((LinearLayout) rootView, btnMore, binding_includeNavBar,
          indicatorContainer, magicIndicator, viewPager);
    }
    // Runs only after a break, turning the remaining id into a resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
