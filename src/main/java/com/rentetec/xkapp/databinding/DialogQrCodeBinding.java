/*
 * Holds typed references to the ten views of the QR code dialog layout, including a nested card
 * container, two guidelines, the code image and several labels and buttons. Both inflate overloads
 * inflate the layout resource without attaching it, attach it only on request, and then call bind.
 * bind resolves every view by id in a fixed order and either returns a holder whose fields are all
 * non-null or throws on the first view it cannot find. The root must be a ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnSaveCard;

  @NonNull
  public final TextView btnShare;

  /**
   * A second ConstraintLayout inside the root, separate from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clCard;

  /**
   * Guidelines draw nothing, yet bind still requires both of them to exist. Removing either one
   * from the layout makes bind throw instead of returning a holder.
   */
  @NonNull
  public final Guideline guidelineVerticalLeft;

  @NonNull
  public final Guideline guidelineVerticalRight;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final TextView tvAdvisorType;

  @NonNull
  public final TextView tvName;

  private DialogQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnSaveCard, @NonNull TextView btnShare, @NonNull ConstraintLayout clCard,
      @NonNull Guideline guidelineVerticalLeft, @NonNull Guideline guidelineVerticalRight,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout llHead, @NonNull TextView tvAdvisorType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSaveCard = btnSaveCard;
    this.btnShare = btnShare;
    this.clCard = clCard;
    this.guidelineVerticalLeft = guidelineVerticalLeft;
    this.guidelineVerticalRight = guidelineVerticalRight;
    this.ivQrCode = ivQrCode;
    this.llHead = llHead;
    this.tvAdvisorType = tvAdvisorType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view twice. When attachToParent is true, addView below does the attaching and fails if
    // parent is null.
    View root = inflater.inflate(R.layout.dialog_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup follows one pattern: record the id, search rootView and its descendants, and
    // break out of the labeled block on null. Because of this, the code after the block sees id
    // set to the view that failed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save_card;
      TextView btnSaveCard = rootView.findViewById(id);
      if (btnSaveCard == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cl_card;
      // The lookup is typed as ConstraintLayout, so the view with this id must be of that type or
      // a subclass.
      ConstraintLayout clCard = rootView.findViewById(id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_left;
      Guideline guidelineVerticalLeft = rootView.findViewById(id);
      if (guidelineVerticalLeft == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_right;
      Guideline guidelineVerticalRight = rootView.findViewById(id);
      if (guidelineVerticalRight == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_head;
      LinearLayout llHead = rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.tv_advisor_type;
      TextView tvAdvisorType = rootView.findViewById(id);
      if (tvAdvisorType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The cast of rootView fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogQrCodeBinding((ConstraintLayout) rootView, btnClose, btnSaveCard, btnShare,
          clCard, guidelineVerticalLeft, guidelineVerticalRight, ivQrCode, llHead, tvAdvisorType,
          tvName);
    }
    // Reached only through a break. The full resource name, such as
    // "com.rentetec.xkapp:id/btn_close", goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
