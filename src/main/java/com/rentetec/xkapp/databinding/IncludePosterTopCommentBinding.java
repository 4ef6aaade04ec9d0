/*
 * Wraps the include_poster_top_comment layout so callers get typed references to its avatar image,
 * its content text and its root frame without repeated lookups. Both inflate overloads end in
 * bind, which resolves each child by id once and either returns a fully populated instance or
 * throws. The fields are final, so a binding stays tied to the views it was built from.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludePosterTopCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivTopCommentAvatar;

  /**
   * Same object as the one getRoot returns, because bind takes it from the root view itself rather
   * than by an id lookup.
   */
  @NonNull
  public final FrameLayout topComment;

  @NonNull
  public final TextView tvTopCommentContent;

  private IncludePosterTopCommentBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivTopCommentAvatar, @NonNull FrameLayout topComment,
      @NonNull TextView tvTopCommentContent) {
    this.rootView = rootView;
    this.ivTopCommentAvatar = ivTopCommentAvatar;
    this.topComment = topComment;
    this.tvTopCommentContent = tvTopCommentContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePosterTopCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePosterTopCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the explicit addView below. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.include_poster_top_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePosterTopCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found. For example, if the avatar is present but
    // tv_top_comment_content is missing, id holds the content id when the break runs.
    missingId: {
      id = R.id.iv_top_comment_avatar;
      RoundedImageView ivTopCommentAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivTopCommentAvatar == null) {
        break missingId;
      }

      FrameLayout topComment = (FrameLayout) rootView;

      id = R.id.tv_top_comment_content;
      TextView tvTopCommentContent = (TextView) rootView.findViewById(id);
      if (tvTopCommentContent == null) {
        break missingId;
      }

      return new IncludePosterTopCommentBinding((FrameLayout) rootView, ivTopCommentAvatar,
          topComment, tvTopCommentContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
