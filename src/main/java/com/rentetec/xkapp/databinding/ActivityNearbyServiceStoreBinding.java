/*
 * Binds the activity_nearby_service_store layout and gives direct access to a MagicIndicator, a
 * ViewPager2 and an included navigation bar. Unlike the other bindings here, the navigation bar is
 * wrapped as IncludeNavBarServiceCenterBinding. inflate builds the view tree and defers to bind.
 * bind resolves the three views in order, throws on the first one that is absent by reporting its
 * resource name, and otherwise returns a binding whose fields are all set.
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

public final class ActivityNearbyServiceStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same include_nav_bar id as the other screens, but this include is wrapped with
   * IncludeNavBarServiceCenterBinding rather than IncludeNavBarBinding.
   */
  @NonNull
  public final IncludeNavBarServiceCenterBinding includeNavBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityNearbyServiceStoreBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarServiceCenterBinding includeNavBar,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager2 viewPager) {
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
  public static ActivityNearbyServiceStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyServiceStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_nearby_service_store, parent, false);
    // Adding the view after inflation, rather than through inflate's attachToRoot, keeps the
    // returned root the layout itself. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyServiceStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a null lookup, control jumps past the return with id set to the missing view. Views are
    // tried in the order include_nav_bar, magic_indicator, view_pager, and only the first miss is
    // reported.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(R.id.include_nav_bar);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarServiceCenterBinding binding_includeNavBar = IncludeNavBarServiceCenterBinding.bind(includeNavBar);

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

      // The cast assumes the layout's top-level element is a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityNearbyServiceStoreBinding((LinearLayout) rootView, binding_includeNavBar,
          magicIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
