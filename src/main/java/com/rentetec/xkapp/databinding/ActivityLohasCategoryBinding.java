/*
 * Binds the activity_lohas_category layout: a LinearLayout root, an included nav bar wrapped in an
 * IncludeNavBarActionImageBinding, a MagicIndicator, a city TextView and a ViewPager2. inflate
 * builds the tree and passes it to bind, which finds each view by ID in order and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class ActivityLohasCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a View; its child views and root are reached through it.
   */
  @NonNull
  public final IncludeNavBarActionImageBinding includeNavBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityLohasCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionImageBinding includeNavBar,
      @NonNull MagicIndicator magicIndicator, @NonNull TextView tvCity,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.magicIndicator = magicIndicator;
    this.tvCity = tvCity;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLohasCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLohasCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so addView below adds the view only once; a
    // non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lohas_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLohasCategoryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it holding the missing view's ID.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Binding the included layout runs its own lookups and can throw for a missing child before
      // the indicator, city text and pager are searched.
      IncludeNavBarActionImageBinding binding_includeNavBar = IncludeNavBarActionImageBinding.bind(includeNavBar);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLohasCategoryBinding((LinearLayout) rootView, binding_includeNavBar,
          magicIndicator, tvCity, viewPager);
    }
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
