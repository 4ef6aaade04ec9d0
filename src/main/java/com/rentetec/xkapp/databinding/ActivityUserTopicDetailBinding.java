/*
 * Holds direct references to the views of the activity_user_topic_detail layout, so callers do not
 * repeat view lookups. An instance comes either from inflate, which builds the layout and passes
 * its root to bind, or from calling bind on a root the caller already has. bind resolves all
 * seventeen views once and only constructs the binding when every one is present, so each public
 * field is non-null for the whole life of the instance. The navigation bar include is wrapped in
 * its own nested binding rather than exposed as a plain view.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.ProgressWebView;
import com.rentetec.xkapp.widget.RoundFrameLayout;
import com.rentetec.xkapp.widget.VoteView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityUserTopicDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot, typed as the
   * FrameLayout that bind casts it to.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnExpandCollapse;

  @NonNull
  public final ImageView btnPublishAdd;

  /**
   * Nested binding built from the view with id include_nav_bar, so the included bar's own children
   * are reached through this object rather than through fields here.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RadioButton rbHottest;

  @NonNull
  public final RadioButton rbNewest;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RoundFrameLayout roundLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvActLabel;

  @NonNull
  public final TextView tvDiscussCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final VoteView voteView;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Private so that instances come only from bind, after every argument has been checked for
   * presence; it only stores references and does no lookup of its own.
   */
  private ActivityUserTopicDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnExpandCollapse, @NonNull ImageView btnPublishAdd,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivCover,
      @NonNull RadioButton rbHottest, @NonNull RadioButton rbNewest,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RadioGroup rgType, @NonNull RoundFrameLayout roundLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvActLabel,
      @NonNull TextView tvDiscussCount, @NonNull TextView tvEmpty, @NonNull TextView tvTopicTitle,
      @NonNull VoteView voteView, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.btnExpandCollapse = btnExpandCollapse;
    this.btnPublishAdd = btnPublishAdd;
    this.includeNavBar = includeNavBar;
    this.ivCover = ivCover;
    this.rbHottest = rbHottest;
    this.rbNewest = rbNewest;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rgType = rgType;
    this.roundLayout = roundLayout;
    this.scrollView = scrollView;
    this.tvActLabel = tvActLabel;
    this.tvDiscussCount = tvDiscussCount;
    this.tvEmpty = tvEmpty;
    this.tvTopicTitle = tvTopicTitle;
    this.voteView = voteView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns exactly the view passed to bind, which for either inflate overload is the freshly
    // inflated layout root and never the parent.
    return rootView;
  }

  @NonNull
  public static ActivityUserTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into LayoutParams and
    // nothing is attached, so the caller must add getRoot to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create LayoutParams from
    // parent, while attaching separately below keeps the returned view the layout root; attaching
    // inside inflate would make it return parent instead.
    View root = inflater.inflate(R.layout.activity_user_topic_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because it is dereferenced here.
      parent.addView(root);
    }
    // All lookups happen in bind, so a layout that lacks an expected id fails at this point rather
    // than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static ActivityUserTopicDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path, with id still
    // holding the id that was not found; the block never completes normally because its last
    // statement returns.
    missingId: {
      id = R.id.btn_expand_collapse;
      // The generic findViewById casts to the declared local type, so a view with this id that is
      // not an ImageView fails with ClassCastException instead of reaching the null check.
      ImageView btnExpandCollapse = rootView.findViewById(id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.btn_publish_add;
      ImageView btnPublishAdd = rootView.findViewById(id);
      if (btnPublishAdd == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      // The include's id names the root of the included layout, which is looked up as a plain View
      // and only then handed to IncludeNavBarBinding.bind.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rb_hottest;
      RadioButton rbHottest = rootView.findViewById(id);
      if (rbHottest == null) {
        break missingId;
      }

      id = R.id.rb_newest;
      RadioButton rbNewest = rootView.findViewById(id);
      if (rbNewest == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.round_layout;
      RoundFrameLayout roundLayout = rootView.findViewById(id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_act_label;
      TextView tvActLabel = rootView.findViewById(id);
      if (tvActLabel == null) {
        break missingId;
      }

      id = R.id.tv_discuss_count;
      TextView tvDiscussCount = rootView.findViewById(id);
      if (tvDiscussCount == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_topic_title;
      TextView tvTopicTitle = rootView.findViewById(id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.vote_view;
      VoteView voteView = rootView.findViewById(id);
      if (voteView == null) {
        break missingId;
      }

      id = R.id.web_view;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout; any other root type fails
      // here with ClassCastException even after all lookups succeeded.
      return new ActivityUserTopicDetailBinding((FrameLayout) rootView, btnExpandCollapse,
          btnPublishAdd, binding_includeNavBar, ivCover, rbHottest, rbNewest, recyclerView,
          refreshLayout, rgType, roundLayout, scrollView, tvActLabel, tvDiscussCount, tvEmpty,
          tvTopicTitle, voteView, webView);
    }
    // Example: if rb_newest is absent but every earlier view exists, id still holds
    // R.id.rb_newest, and getResourceName gives a name of the form package:id/rb_newest for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though nothing null was dereferenced, so a caller
    // catching it finds the missing id only in the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
