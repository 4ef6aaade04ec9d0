/*
 * Binds the views of the activity_media_detail_article_lite layout: eight required views under a
 * FrameLayout root, three of them included sub-layouts held as their own binding objects. Inflate
 * creates the tree and hands its top view to bind. Bind checks each id in a fixed order and builds
 * the binding only if all eight are found; otherwise it throws, naming the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityMediaDetailArticleLiteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * This and the next two fields are bindings for included layouts, not Views; reach the included
   * views through them.
   */
  @NonNull
  public final IncludeLayoutDetailCountBinding includeDetailCount;

  @NonNull
  public final IncludeNavBarMediaDetailBinding includeNavBar;

  @NonNull
  public final IncludePosterHeaderDetailBinding includePosterHeader;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final RecyclerView recyclerViewContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EmojiTextView tvTitle;

  private ActivityMediaDetailArticleLiteBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexboxLabel,
      @NonNull IncludeLayoutDetailCountBinding includeDetailCount,
      @NonNull IncludeNavBarMediaDetailBinding includeNavBar,
      @NonNull IncludePosterHeaderDetailBinding includePosterHeader,
      @NonNull RoundedImageView ivCover, @NonNull RecyclerView recyclerViewContent,
      @NonNull NestedScrollView scrollView, @NonNull EmojiTextView tvTitle) {
    this.rootView = rootView;
    this.flexboxLabel = flexboxLabel;
    this.includeDetailCount = includeDetailCount;
    this.includeNavBar = includeNavBar;
    this.includePosterHeader = includePosterHeader;
    this.ivCover = ivCover;
    this.recyclerViewContent = recyclerViewContent;
    this.scrollView = scrollView;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the FrameLayout type instead of View, so callers can use it as one without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaDetailArticleLiteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaDetailArticleLiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's top view rather than parent, so bind
    // receives the view it expects; attaching is then done by hand, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_media_detail_article_lite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaDetailArticleLiteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so after a break it names the lookup that returned null;
    // ids after that one are never searched.
    missingId: {
      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_detail_count;
      // Fetched as a plain View because the include's id sits on the included layout's top view;
      // only after the null check is it passed to that layout's bind.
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
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.recycler_view_content;
      RecyclerView recyclerViewContent = rootView.findViewById(id);
      if (recyclerViewContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Assigning to EmojiTextView casts the found view, so a match of another type throws
      // ClassCastException rather than reaching the error path.
      EmojiTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the arguments must stay in constructor
      // order.
      return new ActivityMediaDetailArticleLiteBinding((FrameLayout) rootView, flexboxLabel,
          binding_includeDetailCount, binding_includeNavBar, binding_includePosterHeader, ivCover,
          recyclerViewContent, scrollView, tvTitle);
    }
    // The name comes back in package:type/entry form. For example, a missing title is reported as
    // com.rentetec.xkapp:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with the full resource name returned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
