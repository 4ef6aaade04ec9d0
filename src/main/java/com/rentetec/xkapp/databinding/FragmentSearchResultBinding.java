/*
 * Binds the fragment_search_result layout: a MagicIndicator and a ViewPager2 inside a LinearLayout
 * root. bind takes the root itself as one field and looks up the other two by id. It throws a
 * NullPointerException naming the first one it cannot find.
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

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root, not a separate child.
   */
  @NonNull
  public final LinearLayout llSearchResult;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearchResult, @NonNull MagicIndicator magicIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llSearchResult = llSearchResult;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is cast and reused directly, so no lookup or null check applies to it; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout llSearchResult = (LinearLayout) rootView;

      // id is assigned before each lookup, so at any break it holds the id that failed.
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

      // getRoot and llSearchResult both return this same LinearLayout.
      return new FragmentSearchResultBinding((LinearLayout) rootView, llSearchResult, magicIndicator,
          viewPager);
    }
    // For example, if view_pager is absent, the message ends with its resource name, of the form
    // package:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
