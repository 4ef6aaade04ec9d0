/*
 * Binds the question details screen. Its LinearLayout root holds four included sub-layouts (nav
 * bar, poster header, reply and share), along with a label flexbox, two lists, a refresh layout, a
 * scroll view and a text view. inflate reads activity_question_details and hands the root to bind.
 * bind searches each id in turn and builds a nested binding for each include as soon as it is
 * found. A missing view stops the search and leads to a NullPointerException naming that id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityQuestionDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * This is a nested binding for the include under include_nav_bar. Its class is
   * IncludeNavBarMediaDetailBinding, so only that layout's views are reachable through it.
   */
  @NonNull
  public final IncludeNavBarMediaDetailBinding includeNavBar;

  @NonNull
  public final IncludePosterHeaderDetailBinding includePosterHeader;

  /**
   * The reply and share includes each get their own nested binding, and their inner views are
   * reached as includeReply.x or includeShare.x.
   */
  @NonNull
  public final IncludeQaReplyBinding includeReply;

  @NonNull
  public final IncludeQaShareBinding includeShare;

  /**
   * Both lists are RecyclerViews, so only their ids, recycler_img_view and recycler_view, tell
   * them apart during lookup.
   */
  @NonNull
  public final RecyclerView recyclerImgView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * refreshLayout and scrollView are looked up on their own ids. bind checks only that they are
   * present, not how they are nested in the layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvContent1;

  private ActivityQuestionDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexboxLabel, @NonNull IncludeNavBarMediaDetailBinding includeNavBar,
      @NonNull IncludePosterHeaderDetailBinding includePosterHeader,
      @NonNull IncludeQaReplyBinding includeReply, @NonNull IncludeQaShareBinding includeShare,
      @NonNull RecyclerView recyclerImgView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvContent1) {
    this.rootView = rootView;
    this.flexboxLabel = flexboxLabel;
    this.includeNavBar = includeNavBar;
    this.includePosterHeader = includePosterHeader;
    this.includeReply = includeReply;
    this.includeShare = includeShare;
    this.recyclerImgView = recyclerImgView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvContent1 = tvContent1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the attach happens below, and only when asked
    // for.
    View root = inflater.inflate(R.layout.activity_question_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Each include yields two objects: the raw View, used only to find it, and the nested
      // binding built from it, which is the one that gets stored.
      IncludeNavBarMediaDetailBinding binding_includeNavBar = IncludeNavBarMediaDetailBinding.bind(includeNavBar);

      id = R.id.include_poster_header;
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      // If a view inside the poster header layout is missing, that nested bind throws its own
      // exception, and the reply and share includes are never searched.
      IncludePosterHeaderDetailBinding binding_includePosterHeader = IncludePosterHeaderDetailBinding.bind(includePosterHeader);

      id = R.id.include_reply;
      View includeReply = rootView.findViewById(id);
      if (includeReply == null) {
        break missingId;
      }
      IncludeQaReplyBinding binding_includeReply = IncludeQaReplyBinding.bind(includeReply);

      id = R.id.include_share;
      View includeShare = rootView.findViewById(id);
      if (includeShare == null) {
        break missingId;
      }
      IncludeQaShareBinding binding_includeShare = IncludeQaShareBinding.bind(includeShare);

      id = R.id.recycler_img_view;
      RecyclerView recyclerImgView = rootView.findViewById(id);
      if (recyclerImgView == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      // All ten lookups succeeded at this point. The cast to LinearLayout ties the class to the
      // layout's root element type.
      return new ActivityQuestionDetailsBinding((LinearLayout) rootView, flexboxLabel,
          binding_includeNavBar, binding_includePosterHeader, binding_includeReply,
          binding_includeShare, recyclerImgView, recyclerView, refreshLayout, scrollView,
          tvContent1);
    }
    // id still holds the value set just before the failing lookup. For example, it holds
    // R.id.refresh_layout when both lists were found but no refresh layout was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
