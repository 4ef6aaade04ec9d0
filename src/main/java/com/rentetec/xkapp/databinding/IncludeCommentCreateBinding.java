/*
 * Binds the include_comment_create layout to a holder exposing its input and action views: an
 * EditText, an ImageView send control, and three TextViews for comment count, like count and
 * share. Callers get an instance from inflate or from bind on an existing root. bind is the single
 * place that checks all five IDs exist, so every public field is non-null afterwards.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

@SuppressWarnings("ALL")
public final class IncludeCommentCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCommentCount;

  @NonNull
  public final TextView btnLikeCount;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final TextView btnShare;

  /**
   * The only EditText; btn_send is an ImageView and the remaining three are TextViews, matching
   * the types findViewById is assigned to in bind.
   */
  @NonNull
  public final EditText etContent;

  private IncludeCommentCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommentCount, @NonNull TextView btnLikeCount, @NonNull ImageView btnSend,
      @NonNull TextView btnShare, @NonNull EditText etContent) {
    this.rootView = rootView;
    this.btnCommentCount = btnCommentCount;
    this.btnLikeCount = btnLikeCount;
    this.btnSend = btnSend;
    this.btnShare = btnShare;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; the root is added below at most once,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.include_comment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommentCreateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before calling findViewById, so the error path below always
      // reports the ID that just failed, with btn_comment_count checked first and et_content last.
      id = R.id.btn_comment_count;
      TextView btnCommentCount = rootView.findViewById(id);
      if (btnCommentCount == null) {
        break missingId;
      }

      id = R.id.btn_like_count;
      TextView btnLikeCount = rootView.findViewById(id);
      if (btnLikeCount == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      return new IncludeCommentCreateBinding((LinearLayout) rootView, btnCommentCount, btnLikeCount,
          btnSend, btnShare, etContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
