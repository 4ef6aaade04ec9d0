/*
 * Gives typed access to the views of the item_community_image_one layout: a content wrapper, one
 * rounded image, a type icon, the EmojiTextView content, and nested bindings for the included
 * header, footer and top-comment layouts. inflate builds the tree and hands its root to bind. bind
 * checks seven ids in a fixed order and either returns an instance with every field set or throws
 * NullPointerException naming the first id it could not find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCommunityImageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentWrap;

  /**
   * Holds the binding built from the included footer's root rather than the view itself, so that
   * footer's children are reached through this object.
   */
  @NonNull
  public final IncludePosterFooterBinding includePosterFooter;

  @NonNull
  public final IncludePosterHeaderBinding includePosterHeader;

  @NonNull
  public final IncludePosterTopCommentBinding includePosterTopComment;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final EmojiTextView tvContent;

  private ItemCommunityImageOneBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentWrap, @NonNull IncludePosterFooterBinding includePosterFooter,
      @NonNull IncludePosterHeaderBinding includePosterHeader,
      @NonNull IncludePosterTopCommentBinding includePosterTopComment,
      @NonNull RoundedImageView ivImage1, @NonNull ImageView ivType,
      @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.flContentWrap = flContentWrap;
    this.includePosterFooter = includePosterFooter;
    this.includePosterHeader = includePosterHeader;
    this.includePosterTopComment = includePosterTopComment;
    this.ivImage1 = ivImage1;
    this.ivType = ivType;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes in the XML are not turned into layout
    // params until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root get layout params suited to parent;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_community_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityImageOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.fl_content_wrap;
      FrameLayout flContentWrap = (FrameLayout) rootView.findViewById(id);
      if (flContentWrap == null) {
        break missingId;
      }

      id = R.id.include_poster_footer;
      // Fetched as a plain View because only its presence is checked here; the typing is left to
      // IncludePosterFooterBinding.bind, which receives this view as its root.
      View includePosterFooter = rootView.findViewById(id);
      if (includePosterFooter == null) {
        break missingId;
      }
      IncludePosterFooterBinding binding_includePosterFooter = IncludePosterFooterBinding.bind(includePosterFooter);

      id = R.id.include_poster_header;
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      IncludePosterHeaderBinding binding_includePosterHeader = IncludePosterHeaderBinding.bind(includePosterHeader);

      id = R.id.include_poster_top_comment;
      View includePosterTopComment = rootView.findViewById(id);
      if (includePosterTopComment == null) {
        break missingId;
      }
      IncludePosterTopCommentBinding binding_includePosterTopComment = IncludePosterTopCommentBinding.bind(includePosterTopComment);

      id = R.id.iv_image_1;
      RoundedImageView ivImage1 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = (ImageView) rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = (EmojiTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; casting the root to LinearLayout throws
      // ClassCastException if the layout's top view is another type.
      return new ItemCommunityImageOneBinding((LinearLayout) rootView, flContentWrap,
          binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment,
          ivImage1, ivType, tvContent);
    }
    // Reached only through a break, so id holds the failed lookup; if iv_type is absent the
    // message ends in a name like <package>:id/iv_type, and tv_content is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
