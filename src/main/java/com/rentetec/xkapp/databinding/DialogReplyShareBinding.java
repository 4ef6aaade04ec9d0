/*
 * Binds the reply-share dialog layout, which has a LinearLayout root with a close icon and four
 * text buttons: copy, remove, reply and report. Both inflate overloads inflate the layout resource
 * unattached, optionally add it to the parent, and then call bind. bind looks up the five views in
 * a fixed order and throws on the first one absent, so a holder that is returned has every field
 * set.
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

public final class DialogReplyShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView btnRemove;

  @NonNull
  public final TextView btnReply;

  @NonNull
  public final TextView btnReport;

  private DialogReplyShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCopy, @NonNull TextView btnRemove, @NonNull TextView btnReply,
      @NonNull TextView btnReport) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopy = btnCopy;
    this.btnRemove = btnRemove;
    this.btnReply = btnReply;
    this.btnReport = btnReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplyShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself. When attachToParent is true, addView below
    // attaches it, and a null parent would fail there.
    View root = inflater.inflate(R.layout.dialog_reply_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplyShareBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every findViewById call, so a break leaves behind the id of the view
    // that was not found. findViewById also checks rootView itself as well as its descendants.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      TextView btnReply = rootView.findViewById(id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      // Reached only if all five views exist. The cast requires the root to be a LinearLayout.
      return new DialogReplyShareBinding((LinearLayout) rootView, btnClose, btnCopy, btnRemove,
          btnReply, btnReport);
    }
    // Only a break reaches this point. The full resource name of the missing view goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
