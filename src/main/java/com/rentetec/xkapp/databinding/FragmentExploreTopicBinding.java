/*
 * Binds the fragment_explore_topic layout, whose root is a LinearLayout, to seven typed public
 * view fields. The inflate methods create the tree and delegate to bind, which resolves each ID in
 * turn and builds the instance only when every view is present. A missing view ends bind with a
 * NullPointerException that names its ID.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExploreTopicBinding implements ViewBinding {
  /**
   * Returned by getRoot. The final cast in bind requires it to be a LinearLayout, or that cast
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpandCollapse;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final LinearLayout llContentWrap;

  @NonNull
  public final LinearLayout rankingContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Only bind reaches this constructor, after null-checking every argument, so every field is
   * non-null for the lifetime of the instance.
   */
  private FragmentExploreTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExpandCollapse, @NonNull RoundedImageView ivHeader,
      @NonNull LinearLayout llContentWrap, @NonNull LinearLayout rankingContainer,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnExpandCollapse = btnExpandCollapse;
    this.ivHeader = ivHeader;
    this.llContentWrap = llContentWrap;
    this.rankingContainer = rankingContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes stay unused until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root that bind
    // expects. parent only supplies the LayoutParams.
    View root = inflater.inflate(R.layout.fragment_explore_topic, parent, false);
    // parent must not be null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreTopicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before checking for null. A break then carries that ID to
    // the throw, so only the first missing view in this order is reported.
    missingId: {
      id = R.id.btn_expand_collapse;
      ImageView btnExpandCollapse = (ImageView) rootView.findViewById(id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = (RoundedImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ll_content_wrap;
      LinearLayout llContentWrap = (LinearLayout) rootView.findViewById(id);
      if (llContentWrap == null) {
        break missingId;
      }

      id = R.id.ranking_container;
      LinearLayout rankingContainer = (LinearLayout) rootView.findViewById(id);
      if (rankingContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is a descendant found by ID, separate from the LinearLayout root.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Nothing is built on the failure path.
      return new FragmentExploreTopicBinding((LinearLayout) rootView, btnExpandCollapse, ivHeader,
          llContentWrap, rankingContainer, recyclerView, refreshLayout, scrollView);
    }
    // The qualified resource name makes the exception message readable, for example one that names
    // ranking_container instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
