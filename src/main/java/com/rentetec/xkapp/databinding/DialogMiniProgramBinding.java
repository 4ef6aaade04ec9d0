/*
 * Inflates or wraps the dialog_mini_program layout and exposes three TextViews as non-null fields
 * on a LinearLayout root. bind resolves btn_action, btn_close and tv_content in order. It either
 * returns a full instance or throws, naming the first missing id.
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

public final class DialogMiniProgramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  /**
   * Unlike the same id in several other dialogs here, this btn_close is a TextView, so the view
   * behind that id in this layout must be a TextView.
   */
  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvContent;

  private DialogMiniProgramBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull TextView btnClose, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiniProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiniProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachment is never delegated to it; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mini_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiniProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when all three views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogMiniProgramBinding((LinearLayout) rootView, btnAction, btnClose, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
