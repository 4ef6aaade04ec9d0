/*
 * Inflates or wraps the dialog_message_save_img layout and exposes a TextView and two ImageViews
 * as non-null fields on a LinearLayout root. bind looks up btn_action, btn_close and tv_img in
 * that order. An instance is returned only when all three exist; otherwise a NullPointerException
 * names the first absent id.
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

public final class DialogMessageSaveImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as ImageView; bind assigns it whatever view carries the id tv_img, so that view must be
   * an ImageView or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ImageView tvImg;

  private DialogMessageSaveImgBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView btnClose, @NonNull ImageView tvImg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.tvImg = tvImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageSaveImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageSaveImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is returned for bind; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_message_save_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageSaveImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_img;
      ImageView tvImg = rootView.findViewById(id);
      if (tvImg == null) {
        break missingId;
      }

      // All three views were found at this point; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogMessageSaveImgBinding((LinearLayout) rootView, btnAction, btnClose, tvImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
