/*
 * Binds the views of the activity_club_lohas_detail layout: a LinearLayout root holding buttons,
 * rounded images, text views, a comment list, a refresh layout, a scroll view, a web view and four
 * included layouts. inflate creates the view tree and hands its root to bind. bind looks up every
 * required id in one fixed sequence and wraps each included layout in its own binding class. Only
 * after the last lookup succeeds does it pass everything to the private constructor; a single
 * absent id stops the sequence and becomes a NullPointerException naming that id, so no partly
 * filled binding is returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.ProgressWebView;
import com.rentetec.xkapp.widget.RoundFrameLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityClubLohasDetailBinding implements ViewBinding {
  /**
   * Private, so callers reach it only through getRoot, whose return type is narrowed to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final ImageView btnExpandCollapse;

  @NonNull
  public final ImageView btnPhoneCall;

  @NonNull
  public final TextView btnRegisterStatus;

  /**
   * The four include fields are nested bindings built from the included layouts' roots, not plain
   * views, and each exposes the views inside its own layout.
   */
  @NonNull
  public final IncludeCommentCreateBinding includeCommentCreate;

  /**
   * The root found under include_item_club_lohas_trend is bound with ItemClubLohasTrendBinding, so
   * the views of that included layout are reached through this field.
   */
  @NonNull
  public final ItemClubLohasTrendBinding includeItemClubLohasTrend;

  @NonNull
  public final IncludeNavBarActionImageBinding includeNavBar;

  @NonNull
  public final IncludeNavBarWantGoBinding includeNavBarGo;

  /**
   * ivCover, ivCreator and ivHighlight are typed as RoundedImageView, so the views under these ids
   * must be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivCreator;

  @NonNull
  public final RoundedImageView ivHighlight;

  @NonNull
  public final LinearLayout llCommentLabel;

  /**
   * Declared as ConstraintLayout and bind casts the view under ll_highlight to that type, so
   * changing the container in the layout means changing this field's type too.
   */
  @NonNull
  public final ConstraintLayout llHighlight;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * roundLayout and webView use the app's own widget classes, so the layout must declare those
   * classes, or subclasses, under these ids.
   */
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
  public final TextView tvHighlight;

  @NonNull
  public final TextView tvRegisterTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ProgressWebView webView;

  /**
   * Private, so bind is the only way to obtain an instance; it stores each argument and relies on
   * bind to have rejected missing views.
   */
  private ActivityClubLohasDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEnter, @NonNull ImageView btnExpandCollapse,
      @NonNull ImageView btnPhoneCall, @NonNull TextView btnRegisterStatus,
      @NonNull IncludeCommentCreateBinding includeCommentCreate,
      @NonNull ItemClubLohasTrendBinding includeItemClubLohasTrend,
      @NonNull IncludeNavBarActionImageBinding includeNavBar,
      @NonNull IncludeNavBarWantGoBinding includeNavBarGo, @NonNull RoundedImageView ivCover,
      @NonNull RoundedImageView ivCreator, @NonNull RoundedImageView ivHighlight,
      @NonNull LinearLayout llCommentLabel, @NonNull ConstraintLayout llHighlight,
      @NonNull RecyclerView recyclerViewComment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RoundFrameLayout roundLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvActAddress, @NonNull TextView tvActFee, @NonNull TextView tvActLabel,
      @NonNull TextView tvActTime, @NonNull TextView tvActTitle, @NonNull TextView tvActType,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCreator, @NonNull TextView tvHighlight,
      @NonNull TextView tvRegisterTime, @NonNull TextView tvStatus,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnExpandCollapse = btnExpandCollapse;
    this.btnPhoneCall = btnPhoneCall;
    this.btnRegisterStatus = btnRegisterStatus;
    this.includeCommentCreate = includeCommentCreate;
    this.includeItemClubLohasTrend = includeItemClubLohasTrend;
    this.includeNavBar = includeNavBar;
    this.includeNavBarGo = includeNavBarGo;
    this.ivCover = ivCover;
    this.ivCreator = ivCreator;
    this.ivHighlight = ivHighlight;
    this.llCommentLabel = llCommentLabel;
    this.llHighlight = llHighlight;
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
    this.tvHighlight = tvHighlight;
    this.tvRegisterTime = tvRegisterTime;
    this.tvStatus = tvStatus;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClubLohasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: passing parent only lets the root's
    // layout params be built for that container, and addView below does the attach, which needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_club_lohas_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit to the error path below, with id
    // still holding the id being looked up at that moment.
    missingId: {
      id = R.id.btn_enter;
      // Each lookup searches rootView and its descendants and returns the first match; the result
      // is cast to the field's type, so a view of the wrong class throws ClassCastException rather
      // than breaking out.
      ImageView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_expand_collapse;
      ImageView btnExpandCollapse = rootView.findViewById(id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.btn_phone_call;
      ImageView btnPhoneCall = rootView.findViewById(id);
      if (btnPhoneCall == null) {
        break missingId;
      }

      id = R.id.btn_register_status;
      TextView btnRegisterStatus = rootView.findViewById(id);
      if (btnRegisterStatus == null) {
        break missingId;
      }

      // For an include, the view found is the included layout's root; it is checked for null first
      // and then handed to the nested binding's bind before any later id is examined.
      id = R.id.include_comment_create;
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // Anything the nested bind throws propagates from here, and the lookups after this point do
      // not run in that case.
      IncludeCommentCreateBinding binding_includeCommentCreate = IncludeCommentCreateBinding.bind(includeCommentCreate);

      id = R.id.include_item_club_lohas_trend;
      View includeItemClubLohasTrend = rootView.findViewById(id);
      if (includeItemClubLohasTrend == null) {
        break missingId;
      }
      ItemClubLohasTrendBinding binding_includeItemClubLohasTrend = ItemClubLohasTrendBinding.bind(includeItemClubLohasTrend);

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionImageBinding binding_includeNavBar = IncludeNavBarActionImageBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_go;
      View includeNavBarGo = rootView.findViewById(id);
      if (includeNavBarGo == null) {
        break missingId;
      }
      IncludeNavBarWantGoBinding binding_includeNavBarGo = IncludeNavBarWantGoBinding.bind(includeNavBarGo);

      // Lookups go on in a fixed sequence; if several ids are absent, only the first one in this
      // sequence is reported.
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

      id = R.id.iv_highlight;
      RoundedImageView ivHighlight = rootView.findViewById(id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.ll_comment_label;
      LinearLayout llCommentLabel = rootView.findViewById(id);
      if (llCommentLabel == null) {
        break missingId;
      }

      id = R.id.ll_highlight;
      ConstraintLayout llHighlight = rootView.findViewById(id);
      if (llHighlight == null) {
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

      id = R.id.tv_highlight;
      TextView tvHighlight = rootView.findViewById(id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tv_register_time;
      TextView tvRegisterTime = rootView.findViewById(id);
      if (tvRegisterTime == null) {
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

      // Reached only when every lookup above found its view; the cast requires the layout's root
      // to be a LinearLayout.
      return new ActivityClubLohasDetailBinding((LinearLayout) rootView, btnEnter, btnExpandCollapse,
          btnPhoneCall, btnRegisterStatus, binding_includeCommentCreate,
          binding_includeItemClubLohasTrend, binding_includeNavBar, binding_includeNavBarGo,
          ivCover, ivCreator, ivHighlight, llCommentLabel, llHighlight, recyclerViewComment,
          refreshLayout, roundLayout, scrollView, tvActAddress, tvActFee, tvActLabel, tvActTime,
          tvActTitle, tvActType, tvCommentCount, tvCreator, tvHighlight, tvRegisterTime, tvStatus,
          webView);
    }
    // Example: if tv_act_fee is absent, id was set to R.id.tv_act_fee just before the break,
    // getResourceName yields a name of the form package:id/tv_act_fee, and the message is Missing
    // required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so any layout passed to bind must contain
    // every id above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
