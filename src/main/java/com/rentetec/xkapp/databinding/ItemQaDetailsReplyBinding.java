/*
 * Holds one reply row of a question's detail list. inflate builds item_qa_details_reply, and bind
 * finds the avatar image and five text views once and stores them beside the LinearLayout root.
 * Callers then fill the row through the final fields without searching the tree again.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQaDetailsReplyBinding implements ViewBinding {
  /**
   * Assigned from a cast in bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivTopAnswerAvatar;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvAnswerName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIsReply;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind calls it only after all six lookups return views.
   */
  private ItemQaDetailsReplyBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivTopAnswerAvatar, @NonNull TextView tvAccept,
      @NonNull TextView tvAnswerName, @NonNull TextView tvContent, @NonNull TextView tvIsReply,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivTopAnswerAvatar = ivTopAnswerAvatar;
    this.tvAccept = tvAccept;
    this.tvAnswerName = tvAnswerName;
    this.tvContent = tvContent;
    this.tvIsReply = tvIsReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaDetailsReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the row unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaDetailsReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while attachToRoot stays false; the manual addView requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa_details_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaDetailsReplyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order avatar, accept, name, content, is-reply, time, and id is set before
    // each, so a break leaves id naming the first view not found.
    missingId: {
      id = R.id.iv_top_answer_avatar;
      // The variable's type drives the cast, so a view with this id of another class throws
      // ClassCastException rather than the missing-view error.
      RoundedImageView ivTopAnswerAvatar = rootView.findViewById(id);
      if (ivTopAnswerAvatar == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_answer_name;
      TextView tvAnswerName = rootView.findViewById(id);
      if (tvAnswerName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_is_reply;
      TextView tvIsReply = rootView.findViewById(id);
      if (tvIsReply == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemQaDetailsReplyBinding((LinearLayout) rootView, ivTopAnswerAvatar, tvAccept,
          tvAnswerName, tvContent, tvIsReply, tvTime);
    }
    // Example: if both tv_accept and tv_time are absent, the message names tv_accept, since the
    // search stops at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
