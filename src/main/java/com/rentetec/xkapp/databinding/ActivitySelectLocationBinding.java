/*
 * Binds the location-selection layout, activity_select_location. It exposes two list and
 * refresh-layout pairs, a search field, city text, a cancel button, a scroll container and the
 * included navigation bar. Every instance is created through bind, whether it starts from inflate
 * or from a caller's existing view. bind resolves ten views in a fixed order, stops at the first
 * absent one and throws with its resource name. Once built, the binding only holds references and
 * never looks views up again.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelSite;

  @NonNull
  public final ImageView btnRemove;

  /**
   * Paired with defaultRefreshLayout; the result-prefixed fields form a second, separate pair, and
   * each view is bound by its own ID.
   */
  @NonNull
  public final RecyclerView defaultRecyclerView;

  @NonNull
  public final SmartRefreshLayout defaultRefreshLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RecyclerView resultRecyclerView;

  @NonNull
  public final SmartRefreshLayout resultRefreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvLocationCity;

  /**
   * Private, so bind is the only way in. Argument order must match the order in which bind passes
   * its locals, since several parameters share a type and a swap would still compile.
   */
  private ActivitySelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelSite, @NonNull ImageView btnRemove,
      @NonNull RecyclerView defaultRecyclerView,
      @NonNull SmartRefreshLayout defaultRefreshLayout, @NonNull EditText etContent,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RecyclerView resultRecyclerView,
      @NonNull SmartRefreshLayout resultRefreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvLocationCity) {
    this.rootView = rootView;
    this.btnCancelSite = btnCancelSite;
    this.btnRemove = btnRemove;
    this.defaultRecyclerView = defaultRecyclerView;
    this.defaultRefreshLayout = defaultRefreshLayout;
    this.etContent = etContent;
    this.includeNavBar = includeNavBar;
    this.resultRecyclerView = resultRecyclerView;
    this.resultRefreshLayout = resultRefreshLayout;
    this.scrollView = scrollView;
    this.tvLocationCity = tvLocationCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching. The inflater can then read the root's layout
    // attributes, while the returned view stays the layout root for bind.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The checks run in declaration order. If both scroll_view and tv_location_city are absent,
    // only scroll_view is reported, because the block is left at the first null.
    missingId: {
      id = R.id.btn_cancel_site;
      TextView btnCancelSite = rootView.findViewById(id);
      if (btnCancelSite == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.default_recycler_view;
      RecyclerView defaultRecyclerView = rootView.findViewById(id);
      if (defaultRecyclerView == null) {
        break missingId;
      }

      id = R.id.default_refresh_layout;
      SmartRefreshLayout defaultRefreshLayout = rootView.findViewById(id);
      if (defaultRefreshLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      // The include's own view must exist here; its inner views are handled by
      // IncludeNavBarBinding.bind, called right after.
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.result_recycler_view;
      RecyclerView resultRecyclerView = rootView.findViewById(id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      id = R.id.result_refresh_layout;
      SmartRefreshLayout resultRefreshLayout = rootView.findViewById(id);
      if (resultRefreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the rootView field type.
      return new ActivitySelectLocationBinding((LinearLayout) rootView, btnCancelSite, btnRemove,
          defaultRecyclerView, defaultRefreshLayout, etContent, binding_includeNavBar,
          resultRecyclerView, resultRefreshLayout, scrollView, tvLocationCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
