/*
 * Binds the activity_fans_follower layout, the largest here, with ten named children under a
 * LinearLayout root. They include a text field and remove button, a MagicIndicator with a
 * ViewPager2 and tab container, a SmartRefreshLayout with a RecyclerView, a result container and
 * an empty-state TextView. inflate builds the tree and hands it to bind. bind checks each id in a
 * fixed order, binds the included navigation bar through IncludeNavBarBinding, and passes
 * everything to the private constructor. The first id that cannot be found ends the labelled block
 * and is named in a NullPointerException.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFansFollowerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout searchResultContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameter order must match the argument order in bind. Several parameters share types such
   * as LinearLayout and TextView, so a swap would still compile.
   */
  private ActivityFansFollowerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
      @NonNull EditText etContent, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout searchResultContainer, @NonNull LinearLayout tabContainer,
      @NonNull TextView tvEmpty, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.etContent = etContent;
    this.includeNavBar = includeNavBar;
    this.magicIndicator = magicIndicator;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchResultContainer = searchResultContainer;
    this.tabContainer = tabContainer;
    this.tvEmpty = tvEmpty;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFansFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The parent only contributes layout params, and addView below
    // attaches when asked.
    View root = inflater.inflate(R.layout.activity_fans_follower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFansFollowerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in alphabetical id order. When several views are missing, the earliest in this
      // sequence is the one reported.
      id = R.id.btn_remove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include is bound right after its view is found. Its internal lookups can fail before
      // magic_indicator and the rest are checked.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // findViewById searches the whole subtree, so the RecyclerView above may sit inside this
      // refresh layout and still be found before it.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      FrameLayout searchResultContainer = rootView.findViewById(id);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.tab_container;
      // tab_container is bound as a LinearLayout, the same type as the root. The assignment casts,
      // so a different view type under this id throws ClassCastException.
      LinearLayout tabContainer = rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly, with the root cast to LinearLayout and
      // the navigation bar passed as its binding.
      return new ActivityFansFollowerBinding((LinearLayout) rootView, btnRemove, etContent,
          binding_includeNavBar, magicIndicator, recyclerView, refreshLayout, searchResultContainer,
          tabContainer, tvEmpty, viewPager);
    }
    // id still holds the failing lookup. For example, if refresh_layout is absent, the message
    // names refresh_layout and the later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
