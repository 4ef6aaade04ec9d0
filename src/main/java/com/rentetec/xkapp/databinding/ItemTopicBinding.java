/*
 * Binds the item_topic layout, whose root is a RelativeLayout, to six typed views: a rounded image
 * and five text views. inflate creates the layout and always finishes in bind. bind resolves the
 * views by ID one after another, stops at the first one absent, and throws with that ID's resource
 * name. When all six are found, it returns an instance whose public fields are fixed for its
 * lifetime.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTopicBinding implements ViewBinding {
  /**
   * getRoot hands this back. The cast in bind makes RelativeLayout a precondition on the root that
   * is passed in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoteStatus;

  private ItemTopicBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView ivImage,
      @NonNull TextView tvCommentCount, @NonNull TextView tvDes, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle, @NonNull TextView tvVoteStatus) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCommentCount = tvCommentCount;
    this.tvDes = tvDes;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvVoteStatus = tvVoteStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with parent but unattached, so the returned view is the layout's
    // root, which bind requires. With attachToParent true, parent must be non-null for the addView
    // call.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. Each one assigns id before searching, so
    // on a break id names the view that failed. For example, a layout missing tv_status but
    // holding the other five reports tv_status.
    missingId: {
      id = R.id.iv_image;
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_vote_status;
      TextView tvVoteStatus = rootView.findViewById(id);
      if (tvVoteStatus == null) {
        break missingId;
      }

      return new ItemTopicBinding((RelativeLayout) rootView, ivImage, tvCommentCount, tvDes,
          tvStatus, tvTitle, tvVoteStatus);
    }
    // getResourceName converts the numeric id into a readable "package:id/name" string, so the
    // exception shows the ID name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
