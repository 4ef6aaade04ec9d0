/*
 * Binds the activity_media_detail_picture layout to typed references, so callers reach its views
 * through fields instead of repeated lookups. The two inflate overloads build the view tree from
 * the layout resource and pass its root to bind. bind looks up all 18 required ids under that
 * root, wraps the five included sub-layouts in their own binding classes, and only then calls the
 * private constructor. An instance therefore exists only when every listed view was found;
 * otherwise bind throws NullPointerException naming the first id that is missing. Every reference
 * is final and set once, at construction.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.VoteView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMediaDetailPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnShowAllComment;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * A nested binding rather than a view: it is built by IncludeCommentCreateBinding.bind from the
   * root of the included layout, and that layout's children are reached through it.
   */
  @NonNull
  public final IncludeCommentCreateBinding includeCommentCreate;

  @NonNull
  public final IncludeLayoutDetailCountBinding includeDetailCount;

  @NonNull
  public final IncludeNavBarMediaDetailBinding includeNavBar;

  /**
   * Also a nested binding, not a RecyclerView, despite the name; it wraps the view found under
   * include_nav_bar_recycler_view, and its children are reached through RecyclerBinding.
   */
  @NonNull
  public final RecyclerBinding includeNavBarRecyclerView;

  @NonNull
  public final IncludePosterHeaderDetailBinding includePosterHeader;

  @NonNull
  public final RoundedImageView ivDrawLottery;

  @NonNull
  public final LinearLayout llCommentLabel;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvIndividualDisplay;

  @NonNull
  public final TextView tvRelatedRecommendation;

  @NonNull
  public final VoteView voteView;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null value for
   * every parameter; the constructor itself checks nothing and only stores them.
   */
  private ActivityMediaDetailPictureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnShowAllComment, @NonNull FlexboxLayout flexboxLabel,
      @NonNull IncludeCommentCreateBinding includeCommentCreate,
      @NonNull IncludeLayoutDetailCountBinding includeDetailCount,
      @NonNull IncludeNavBarMediaDetailBinding includeNavBar,
      @NonNull RecyclerBinding includeNavBarRecyclerView,
      @NonNull IncludePosterHeaderDetailBinding includePosterHeader,
      @NonNull RoundedImageView ivDrawLottery, @NonNull LinearLayout llCommentLabel,
      @NonNull LinearLayout recommendContainer, @NonNull RecyclerView recyclerViewComment,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCommentCount, @NonNull EmojiTextView tvContent,
      @NonNull TextView tvIndividualDisplay, @NonNull TextView tvRelatedRecommendation,
      @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.btnShowAllComment = btnShowAllComment;
    this.flexboxLabel = flexboxLabel;
    this.includeCommentCreate = includeCommentCreate;
    this.includeDetailCount = includeDetailCount;
    this.includeNavBar = includeNavBar;
    this.includeNavBarRecyclerView = includeNavBarRecyclerView;
    this.includePosterHeader = includePosterHeader;
    this.ivDrawLottery = ivDrawLottery;
    this.llCommentLabel = llCommentLabel;
    this.recommendContainer = recommendContainer;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.scrollView = scrollView;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvIndividualDisplay = tvIndividualDisplay;
    this.tvRelatedRecommendation = tvRelatedRecommendation;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailPictureBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so no container's layout
    // params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done below with addView instead of by the inflater, so the returned view is the layout's own
    // root and never the parent.
    View root = inflater.inflate(R.layout.activity_media_detail_picture, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if an id is missing the inflated view stays added to parent
    // when the exception propagates.
    return bind(root);
  }

  /**
   * Each id is stored before its lookup, so a break leaves the failed id in place. Example: if
   * everything exists except tv_content, the checks pass through tv_comment_count, the lookup for
   * R.id.tv_content returns null, and the later ids are never checked. findViewById also matches
   * rootView itself and searches its whole subtree.
   */
  @NonNull
  public static ActivityMediaDetailPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break jumps past the return to the throw after the block, so the success path stays
    // one straight sequence and the failure path is shared.
    missingId: {
      id = R.id.btn_show_all_comment;
      TextView btnShowAllComment = rootView.findViewById(id);
      if (btnShowAllComment == null) {
        break missingId;
      }

      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_comment_create;
      // Fetched as a plain View because the id is on the root of an included layout; the nested
      // binding class takes its children from it.
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so anything it throws comes out
      // ahead of any later missing view here.
      IncludeCommentCreateBinding binding_includeCommentCreate = IncludeCommentCreateBinding.bind(includeCommentCreate);

      id = R.id.include_detail_count;
      View includeDetailCount = rootView.findViewById(id);
      if (includeDetailCount == null) {
        break missingId;
      }
      IncludeLayoutDetailCountBinding binding_includeDetailCount = IncludeLayoutDetailCountBinding.bind(includeDetailCount);

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarMediaDetailBinding binding_includeNavBar = IncludeNavBarMediaDetailBinding.bind(includeNavBar);

      id = R.id.include_nav_bar_recycler_view;
      View includeNavBarRecyclerView = rootView.findViewById(id);
      if (includeNavBarRecyclerView == null) {
        break missingId;
      }
      RecyclerBinding binding_includeNavBarRecyclerView = RecyclerBinding.bind(includeNavBarRecyclerView);

      id = R.id.include_poster_header;
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      IncludePosterHeaderDetailBinding binding_includePosterHeader = IncludePosterHeaderDetailBinding.bind(includePosterHeader);

      id = R.id.iv_draw_lottery;
      RoundedImageView ivDrawLottery = rootView.findViewById(id);
      if (ivDrawLottery == null) {
        break missingId;
      }

      id = R.id.ll_comment_label;
      LinearLayout llCommentLabel = rootView.findViewById(id);
      if (llCommentLabel == null) {
        break missingId;
      }

      id = R.id.recommend_container;
      LinearLayout recommendContainer = rootView.findViewById(id);
      if (recommendContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view_comment;
      RecyclerView recyclerViewComment = rootView.findViewById(id);
      if (recyclerViewComment == null) {
        break missingId;
      }

      id = R.id.recycler_view_recommend;
      RecyclerView recyclerViewRecommend = rootView.findViewById(id);
      if (recyclerViewRecommend == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_individual_display;
      TextView tvIndividualDisplay = rootView.findViewById(id);
      if (tvIndividualDisplay == null) {
        break missingId;
      }

      id = R.id.tv_related_recommendation;
      TextView tvRelatedRecommendation = rootView.findViewById(id);
      if (tvRelatedRecommendation == null) {
        break missingId;
      }

      id = R.id.vote_view;
      VoteView voteView = rootView.findViewById(id);
      if (voteView == null) {
        break missingId;
      }

      // The cast is the only check on the root's class; a root of another type passes every id
      // check and then fails here with ClassCastException.
      return new ActivityMediaDetailPictureBinding((LinearLayout) rootView, btnShowAllComment,
          flexboxLabel, binding_includeCommentCreate, binding_includeDetailCount, binding_includeNavBar,
          binding_includeNavBarRecyclerView, binding_includePosterHeader, ivDrawLottery, llCommentLabel,
          recommendContainer, recyclerViewComment, recyclerViewRecommend, scrollView, tvCommentCount,
          tvContent, tvIndividualDisplay, tvRelatedRecommendation, voteView);
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" form, for
    // example "com.rentetec.xkapp:id/vote_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind; the message names
    // only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
