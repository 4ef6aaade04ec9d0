/*
 * Binds the item_my_comment layout: a delete text view, an included poster-header layout and four
 * text views under a LinearLayout root. bind looks up each child in a fixed order. For the
 * include, it finds the include's root and passes it to IncludePosterHeaderDeleteBinding.bind,
 * storing the nested holder. The outer holder is built only after every lookup succeeds; otherwise
 * the first missing id is reported.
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

public final class ItemMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  /**
   * A nested holder bound from the include's root view, not a single view.
   */
  @NonNull
  public final IncludePosterHeaderDeleteBinding includePosterHeader;

  @NonNull
  public final TextView tvMediaTitle;

  @NonNull
  public final TextView tvReplyContent;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final TextView tvTime;

  private ItemMyCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull IncludePosterHeaderDeleteBinding includePosterHeader,
      @NonNull TextView tvMediaTitle, @NonNull TextView tvReplyContent,
      @NonNull TextView tvReplyTo, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.includePosterHeader = includePosterHeader;
    this.tvMediaTitle = tvMediaTitle;
    this.tvReplyContent = tvReplyContent;
    this.tvReplyTo = tvReplyTo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below so the inflated root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.include_poster_header;
      // Typed as a plain View because it is only passed on to the nested bind.
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      // Binding the include happens before tv_media_title and the later ids are checked. Any
      // exception from this call therefore surfaces first.
      IncludePosterHeaderDeleteBinding binding_includePosterHeader = IncludePosterHeaderDeleteBinding.bind(includePosterHeader);

      // The remaining lookups search the outer root's whole subtree, including the included
      // header.
      id = R.id.tv_media_title;
      TextView tvMediaTitle = rootView.findViewById(id);
      if (tvMediaTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply_content;
      TextView tvReplyContent = rootView.findViewById(id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_reply_to;
      TextView tvReplyTo = rootView.findViewById(id);
      if (tvReplyTo == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // All fields are non-null here. The cast requires the root to be a LinearLayout.
      return new ItemMyCommentBinding((LinearLayout) rootView, btnDelete,
          binding_includePosterHeader, tvMediaTitle, tvReplyContent, tvReplyTo, tvTime);
    }
    // Example: with btn_delete present but the include missing, id is R.id.include_poster_header
    // at the break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
