/*
 * Provides typed references to the include_club_lohas_my_comment layout: a LinearLayout root with
 * an avatar, a medal image, name and time TextViews, and a TextView with ID btn_remove_comment.
 * Both inflate overloads end in bind, which resolves the five children in a fixed order and aborts
 * at the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("ALL")
public final class IncludeClubLohasMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so the view with this ID in the layout must be a TextView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final TextView btnRemoveComment;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvName;

  private IncludeClubLohasMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnRemoveComment, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivMedal, @NonNull TextView tvCommentTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnRemoveComment = btnRemoveComment;
    this.ivAvatar = ivAvatar;
    this.ivMedal = ivMedal;
    this.tvCommentTime = tvCommentTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeClubLohasMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeClubLohasMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater only uses parent for layout params, and the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.include_club_lohas_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeClubLohasMyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is btn_remove_comment, iv_avatar, iv_medal, tv_comment_time, tv_name; if
      // several are missing, only the first in this order is reported.
      id = R.id.btn_remove_comment;
      TextView btnRemoveComment = rootView.findViewById(id);
      if (btnRemoveComment == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      TextView tvCommentTime = rootView.findViewById(id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // All five views were found; the constructor only stores the references and does not alter
      // the views.
      return new IncludeClubLohasMyCommentBinding((LinearLayout) rootView, btnRemoveComment,
          ivAvatar, ivMedal, tvCommentTime, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
