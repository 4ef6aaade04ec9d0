/*
 * Binds the activity_media_detail_video layout to typed references, rooted at a FrameLayout.
 * inflate builds the tree from the layout resource and hands the root to bind. bind resolves 20
 * required ids in a fixed order and wraps four of them, the included layouts, in their own binding
 * classes before the private constructor stores everything. If any lookup comes back null, no
 * binding is made and bind throws NullPointerException with that resource's name. Besides the
 * views it shares with the picture layout, this layout adds content_container, ll_content_wrap and
 * a PlayerView, and it uses a custom scroll view class.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.CustomNestedScrollView;
import com.rentetec.xkapp.widget.VoteView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMediaDetailVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnShowAllComment;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * A nested binding made from the included layout's root; that layout's children are reached
   * through it, not through this class.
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
  public final RoundedImageView ivDrawLottery;

  @NonNull
  public final LinearLayout llCommentLabel;

  @NonNull
  public final LinearLayout llContentWrap;

  @NonNull
  public final LinearLayout recommendContainer;

  @NonNull
  public final RecyclerView recyclerViewComment;

  @NonNull
  public final RecyclerView recyclerViewRecommend;

  /**
   * Declared as the app's CustomNestedScrollView; if the view with id scroll_view is another
   * class, the assignment in bind fails with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final CustomNestedScrollView scrollView;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvIndividualDisplay;

  @NonNull
  public final TextView tvRelatedRecommendation;

  /**
   * ExoPlayer's PlayerView; this class only holds the reference and never attaches a player to it.
   */
  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final VoteView voteView;

  /**
   * Reachable only from bind, which has null-checked every argument first, so every public field
   * of an instance is non-null; nothing is validated here.
   */
  private ActivityMediaDetailVideoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnShowAllComment, @NonNull ConstraintLayout contentContainer,
      @NonNull FlexboxLayout flexboxLabel,
      @NonNull IncludeCommentCreateBinding includeCommentCreate,
      @NonNull IncludeLayoutDetailCountBinding includeDetailCount,
      @NonNull IncludeNavBarMediaDetailBinding includeNavBar,
      @NonNull IncludePosterHeaderDetailBinding includePosterHeader,
      @NonNull RoundedImageView ivDrawLottery, @NonNull LinearLayout llCommentLabel,
      @NonNull LinearLayout llContentWrap, @NonNull LinearLayout recommendContainer,
      @NonNull RecyclerView recyclerViewComment, @NonNull RecyclerView recyclerViewRecommend,
      @NonNull CustomNestedScrollView scrollView, @NonNull TextView tvCommentCount,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvIndividualDisplay,
      @NonNull TextView tvRelatedRecommendation, @NonNull PlayerView videoView,
      @NonNull VoteView voteView) {
    this.rootView = rootView;
    this.btnShowAllComment = btnShowAllComment;
    this.contentContainer = contentContainer;
    this.flexboxLabel = flexboxLabel;
    this.includeCommentCreate = includeCommentCreate;
    this.includeDetailCount = includeDetailCount;
    this.includeNavBar = includeNavBar;
    this.includePosterHeader = includePosterHeader;
    this.ivDrawLottery = ivDrawLottery;
    this.llCommentLabel = llCommentLabel;
    this.llContentWrap = llContentWrap;
    this.recommendContainer = recommendContainer;
    this.recyclerViewComment = recyclerViewComment;
    this.recyclerViewRecommend = recyclerViewRecommend;
    this.scrollView = scrollView;
    this.tvCommentCount = tvCommentCount;
    this.tvContent = tvContent;
    this.tvIndividualDisplay = tvIndividualDisplay;
    this.tvRelatedRecommendation = tvRelatedRecommendation;
    this.videoView = videoView;
    this.voteView = voteView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so the root gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; with attachToRoot false the inflater
    // returns the layout's own root, which is then attached below if asked.
    View root = inflater.inflate(R.layout.activity_media_detail_video, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens first, so a failure in bind leaves the new view already inside parent.
    return bind(root);
  }

  /**
   * Ids are checked in the order below, and id is assigned before each lookup so that a break
   * carries the failing one. Example: with every view present but video_view, the run passes
   * tv_related_recommendation, the lookup for R.id.video_view returns null, vote_view is never
   * looked up, and the message names video_view. findViewById considers rootView itself and all
   * its descendants.
   */
  @NonNull
  public static ActivityMediaDetailVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Any break skips the return and lands on the shared throw after the block.
    missingId: {
      id = R.id.btn_show_all_comment;
      TextView btnShowAllComment = rootView.findViewById(id);
      if (btnShowAllComment == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_comment_create;
      // The include's id marks the root of another layout, so it is fetched as a plain View and
      // handed to that layout's binding class.
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // Runs before the remaining ids here are checked; anything the nested bind throws comes out
      // first.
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

      id = R.id.ll_content_wrap;
      LinearLayout llContentWrap = rootView.findViewById(id);
      if (llContentWrap == null) {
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
      CustomNestedScrollView scrollView = rootView.findViewById(id);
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

      id = R.id.video_view;
      // Like the other lookups, the result is cast to the declared type when assigned, so a view
      // of another class under video_view throws ClassCastException, not the missing-view error.
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vote_view;
      VoteView voteView = rootView.findViewById(id);
      if (voteView == null) {
        break missingId;
      }

      // Only the ids were checked above; a root that is not a FrameLayout fails here with
      // ClassCastException.
      return new ActivityMediaDetailVideoBinding((FrameLayout) rootView, btnShowAllComment,
          contentContainer, flexboxLabel, binding_includeCommentCreate, binding_includeDetailCount,
          binding_includeNavBar, binding_includePosterHeader, ivDrawLottery, llCommentLabel,
          llContentWrap, recommendContainer, recyclerViewComment, recyclerViewRecommend, scrollView,
          tvCommentCount, tvContent, tvIndividualDisplay, tvRelatedRecommendation, videoView,
          voteView);
    }
    // Reached only through a break. The name has the "package:type/entry" form, for example
    // "com.rentetec.xkapp:id/video_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return; only the first missing id is reported, even when
    // several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
