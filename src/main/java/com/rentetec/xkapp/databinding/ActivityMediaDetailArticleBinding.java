/*
 * Binds the article detail layout: inflate builds its view tree and bind resolves nineteen
 * required views beneath the root by id. Four of them are included sub-layouts; for each, the
 * found view is passed to that sub-layout's own binding type, and the resulting object is stored
 * instead of the view. Lookups run in a fixed order and stop at the first id that finds nothing,
 * which the thrown exception then names. Otherwise the private constructor receives every
 * reference, after each view has passed a null check.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class ActivityMediaDetailArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnShowAllComment;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * This and the next three fields hold binding objects for included layouts, not Views; the views
   * inside those layouts are reached through these objects.
   */
  @NonNull
  public final IncludeCommentCreateBinding includeCommentCreate;

  @NonNull
  public final IncludeLayoutDetailCountBinding includeDetailCount;

  @NonNull
  public final IncludeNavBarMediaDetailBinding includeNavBar;

  @NonNull
  public final IncludePosterHeaderDetailBinding includePosterHeader;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RoundedImageView ivDrawLottery;

  @NonNull
  public final LinearLayout llCommentLabel;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvIndividualDisplay;

  @NonNull
  public final TextView tvRelatedRecommendation;

  @NonNull
  public final EmojiTextView tvTitle;

  @NonNull
  public final VoteView voteView;

  private ActivityMediaDetailArticleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnShowAllComment, @NonNull FlexboxLayout flexboxLabel,
      @NonNull IncludeCommentCreateBinding includeCommentCreate,
      @NonNull IncludeLayoutDetailCountBinding includeDetailCount,
      @NonNull IncludeNavBarMediaDetailBinding includeNavBar,
      @NonNull IncludePosterHeaderDetailBinding includePosterHeader,
      @NonNull RoundedImageView ivCover, @NonNull RoundedImageView ivDrawLottery,
      @NonNull LinearLayout llCommentLabel, @NonNull LinearLayout recommendContainer,
      @NonNull RecyclerView recyclerViewComment, @NonNull RecyclerView recyclerViewContent,
      @NonNull RecyclerView recyclerViewRecommend, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCommentCount, @NonNull TextView tvIndividualDisplay,
      @NonNull TextView tvRelatedRecommendation, @NonNull EmojiTextView tvTitle,
      @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.btnShowAllComment = btnShowAllComment;
    this.flexboxLabel = flexboxLabel;
    this.includeCommentCreate = includeCommentCreate;
    this.includeDetailCount = includeDetailCount;
    this.includeNavBar = includeNavBar;
    this.includePosterHeader = includePosterHeader;
    this.ivCover = ivCover;
    this.ivDrawLottery = ivDrawLottery;
    this.llCommentLabel = llCommentLabel;
    this.recommendContainer = recommendContainer;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewContent = recyclerViewContent;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.scrollView = scrollView;
    this.tvCommentCount = tvCommentCount;
    this.tvIndividualDisplay = tvIndividualDisplay;
    this.tvRelatedRecommendation = tvRelatedRecommendation;
    this.tvTitle = tvTitle;
    this.voteView = voteView;
  }

  /**
   * Narrowed from View to FrameLayout, so callers get the root's real type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the article layout's own view rather
    // than parent, while parent still shapes its layout params; adding it afterwards keeps bind
    // working on that view. A true attachToParent requires a non-null parent, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_media_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a null lookup breaks out of the block, id
    // holds the first missing view's id for the error below.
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
      // An include is looked up as a plain View because only its id is needed; the include's id is
      // carried by the included layout's top view, which is then bound on its own so its children
      // are found within that subtree.
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives a null view.
      IncludeCommentCreateBinding binding_includeCommentCreate = IncludeCommentCreateBinding.bind(includeCommentCreate);

      // The same pattern as the previous include: look up a plain View, stop if it is absent, then
      // wrap it in its layout's binding.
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

      id = R.id.include_poster_header;
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      IncludePosterHeaderDetailBinding binding_includePosterHeader = IncludePosterHeaderDetailBinding.bind(includePosterHeader);

      id = R.id.iv_cover;
      // findViewById's generic result is cast on assignment, so a view with this id of another
      // type throws ClassCastException instead of breaking out.
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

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

      id = R.id.recycler_view_content;
      RecyclerView recyclerViewContent = rootView.findViewById(id);
      if (recyclerViewContent == null) {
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

      id = R.id.tv_title;
      // The view under tv_title must be an EmojiTextView or a subclass of it; a plain TextView
      // here would fail the cast, not the null check.
      EmojiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vote_view;
      // Last lookup in the list; if every earlier id matched, only this one can still send control
      // to the error path.
      VoteView voteView = rootView.findViewById(id);
      if (voteView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the root must be a
      // FrameLayout or the cast throws.
      return new ActivityMediaDetailArticleBinding((FrameLayout) rootView, btnShowAllComment,
          flexboxLabel, binding_includeCommentCreate, binding_includeDetailCount,
          binding_includeNavBar, binding_includePosterHeader, ivCover, ivDrawLottery, llCommentLabel,
          recommendContainer, recyclerViewComment, recyclerViewContent, recyclerViewRecommend,
          scrollView, tvCommentCount, tvIndividualDisplay, tvRelatedRecommendation, tvTitle,
          voteView);
    }
    // getResourceName gives the full package:type/entry form. For example, a missing vote view is
    // reported as com.rentetec.xkapp:id/vote_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even if several views are absent, because the lookups
    // stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
