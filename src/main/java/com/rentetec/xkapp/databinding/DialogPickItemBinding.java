/*
 * Inflates or wraps the dialog_pick_item layout and exposes two TextViews, a RelativeLayout and a
 * WheelView as non-null fields under a ConstraintLayout root. bind looks up btn_cancel, btn_ok,
 * rl_header and wheel_view in that order. It returns an instance only when all four exist and
 * otherwise throws with the first missing id's resource name.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.contrarywind.view.WheelView;

public final class DialogPickItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final RelativeLayout rlHeader;

  /**
   * A WheelView from the com.contrarywind library; the layout must declare the wheel_view id on a
   * view of that class, or the assignment in bind fails its cast.
   */
  @NonNull
  public final WheelView wheelView;

  private DialogPickItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull RelativeLayout rlHeader, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.rlHeader = rlHeader;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pick_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      WheelView wheelView = rootView.findViewById(id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached after all four lookups succeed; the cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogPickItemBinding((ConstraintLayout) rootView, btnCancel, btnOk, rlHeader,
          wheelView);
    }
    // For example, if rl_header is absent, the two buttons still resolve, wheel_view is never
    // looked up, and the message names rl_header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
