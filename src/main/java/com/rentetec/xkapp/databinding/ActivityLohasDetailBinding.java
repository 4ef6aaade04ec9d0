/*
 * Binds the activity_lohas_detail layout to twenty typed fields: the root LinearLayout, an
 * expand/collapse image, rounded cover and creator images, activity text fields, a comment list
 * with its label and count, refresh and scroll containers, a rounded frame, a web view, and two
 * included layouts held as nested bindings. The inflate methods build the tree and call bind. bind
 * looks up each ID in a fixed order, binds each included layout as soon as its root is found, and
 * throws a NullPointerException naming the first view it cannot find. The object holds only these
 * references.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.ProgressWebView;
import com.rentetec.xkapp.widget.RoundFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLohasDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnExpandCollapse;

  /**
   * Nested binding for an included layout; its own views are reached through its fields, not
   * through findViewById on this root.
   */
  @NonNull
  public final IncludeCommentCreateBinding includeCommentCreate;

  /**
   * Uses the same nested binding class as the category screen's nav bar, so both screens' included
   * bars must carry the child IDs that class looks up.
   */
  @NonNull
  public final IncludeNavBarActionImageBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivCreator;

  @NonNull
  public final LinearLayout llCommentLabel;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RoundFrameLayout roundLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvActAddress;

  @NonNull
  public final TextView tvActFee;

  @NonNull
  public final TextView tvActLabel;

  @NonNull
  public final TextView tvActTime;

  @NonNull
  public final TextView tvActTitle;

  @NonNull
  public final TextView tvActType;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as the custom ProgressWebView, so the view with this ID must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressWebView webView;

  /**
   * Private, so instances exist only after bind has found every view non-null.
   */
  private ActivityLohasDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnExpandCollapse,
      @NonNull IncludeCommentCreateBinding includeCommentCreate,
      @NonNull IncludeNavBarActionImageBinding includeNavBar,
      @NonNull RoundedImageView ivCover, @NonNull RoundedImageView ivCreator,
      @NonNull LinearLayout llCommentLabel, @NonNull RecyclerView recyclerViewComment,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RoundFrameLayout roundLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvActAddress,
      @NonNull TextView tvActFee, @NonNull TextView tvActLabel, @NonNull TextView tvActTime,
      @NonNull TextView tvActTitle, @NonNull TextView tvActType, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCreator, @NonNull TextView tvStatus, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.btnExpandCollapse = btnExpandCollapse;
    this.includeCommentCreate = includeCommentCreate;
    this.includeNavBar = includeNavBar;
    this.ivCover = ivCover;
    this.ivCreator = ivCreator;
    this.llCommentLabel = llCommentLabel;
    this.recyclerViewComment = recyclerViewComment;
    this.refreshLayout = refreshLayout;
    this.roundLayout = roundLayout;
    this.scrollView = scrollView;
    this.tvActAddress = tvActAddress;
    this.tvActFee = tvActFee;
    this.tvActLabel = tvActLabel;
    this.tvActTime = tvActTime;
    this.tvActTitle = tvActTitle;
    this.tvActType = tvActType;
    this.tvCommentCount = tvCommentCount;
    this.tvCreator = tvCreator;
    this.tvStatus = tvStatus;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLohasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLohasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the explicit addView attaches the view once; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lohas_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLohasDetailBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it identifies the view that was not found.
    int id;
    // A null from any lookup breaks out of this block, skipping the constructor and falling
    // through to the exception. For example, if btn_expand_collapse is found but
    // include_comment_create is not, id holds R.id.include_comment_create and no later view is
    // searched.
    missingId: {
      id = R.id.btn_expand_collapse;
      ImageView btnExpandCollapse = rootView.findViewById(id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.include_comment_create;
      // Finds the root of the included comment layout by the include tag's ID; its children are
      // bound on the next step.
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // The nested bind performs its own lookups inside the included layout and can throw for a
      // missing child there, before any of the views below are searched.
      IncludeCommentCreateBinding binding_includeCommentCreate = IncludeCommentCreateBinding.bind(includeCommentCreate);

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Binds the nav bar include after the comment include, so a missing ID in the comment layout
      // is reported before any nav bar problem.
      IncludeNavBarActionImageBinding binding_includeNavBar = IncludeNavBarActionImageBinding.bind(includeNavBar);

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      RoundedImageView ivCreator = rootView.findViewById(id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.ll_comment_label;
      LinearLayout llCommentLabel = rootView.findViewById(id);
      if (llCommentLabel == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment;
      RecyclerView recyclerViewComment = rootView.findViewById(id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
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

      id = R.id.tv_act_address;
      TextView tvActAddress = rootView.findViewById(id);
      if (tvActAddress == null) {
        break missingId;
      }

      id = R.id.tv_act_fee;
      TextView tvActFee = rootView.findViewById(id);
      if (tvActFee == null) {
        break missingId;
      }

      id = R.id.tv_act_label;
      TextView tvActLabel = rootView.findViewById(id);
      if (tvActLabel == null) {
        break missingId;
      }

      id = R.id.tv_act_time;
      TextView tvActTime = rootView.findViewById(id);
      if (tvActTime == null) {
        break missingId;
      }

      id = R.id.tv_act_title;
      TextView tvActTitle = rootView.findViewById(id);
      if (tvActTitle == null) {
        break missingId;
      }

      id = R.id.tv_act_type;
      TextView tvActType = rootView.findViewById(id);
      if (tvActType == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = rootView.findViewById(id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.web_view;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all twenty lookups and both nested binds succeeded; the root must
      // itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityLohasDetailBinding((LinearLayout) rootView, btnExpandCollapse,
          binding_includeCommentCreate, binding_includeNavBar, ivCover, ivCreator, llCommentLabel,
          recyclerViewComment, refreshLayout, roundLayout, scrollView, tvActAddress, tvActFee,
          tvActLabel, tvActTime, tvActTitle, tvActType, tvCommentCount, tvCreator, tvStatus,
          webView);
    }
    // getResourceName turns the numeric ID into its resource name, which becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
