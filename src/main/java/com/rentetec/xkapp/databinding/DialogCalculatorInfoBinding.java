/*
 * Binds the dialog_calculator_info resource to a LinearLayout root and eight required children:
 * two ImageViews and six TextViews, one of which, btnNext, is a TextView. inflate creates the view
 * tree and passes its root to bind, which looks each id up in turn and throws as soon as one is
 * absent. After construction the references never change.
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

public final class DialogCalculatorInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView ivCarImg;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvDownPayment;

  @NonNull
  public final TextView tvInterest;

  @NonNull
  public final TextView tvMonthlyPayment;

  @NonNull
  public final TextView tvOfficialGuidePrice;

  private DialogCalculatorInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnNext, @NonNull ImageView ivCarImg, @NonNull TextView tvCarInfo,
      @NonNull TextView tvDownPayment, @NonNull TextView tvInterest,
      @NonNull TextView tvMonthlyPayment, @NonNull TextView tvOfficialGuidePrice) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.ivCarImg = ivCarImg;
    this.tvCarInfo = tvCarInfo;
    this.tvDownPayment = tvDownPayment;
    this.tvInterest = tvInterest;
    this.tvMonthlyPayment = tvMonthlyPayment;
    this.tvOfficialGuidePrice = tvOfficialGuidePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCalculatorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCalculatorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for parent while still
    // returning the inflated root. Passing true would return parent instead, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_calculator_info, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCalculatorInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup; when a lookup returns null, the break exits this block
    // and the code below reports the last id assigned.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_car_img;
      ImageView ivCarImg = rootView.findViewById(id);
      if (ivCarImg == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = rootView.findViewById(id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_down_payment;
      TextView tvDownPayment = rootView.findViewById(id);
      if (tvDownPayment == null) {
        break missingId;
      }

      id = R.id.tv_interest;
      TextView tvInterest = rootView.findViewById(id);
      if (tvInterest == null) {
        break missingId;
      }

      id = R.id.tv_monthly_payment;
      TextView tvMonthlyPayment = rootView.findViewById(id);
      if (tvMonthlyPayment == null) {
        break missingId;
      }

      id = R.id.tv_official_guide_price;
      TextView tvOfficialGuidePrice = rootView.findViewById(id);
      if (tvOfficialGuidePrice == null) {
        break missingId;
      }

      // Only reached after all eight views are non-null; casting the root to LinearLayout throws
      // ClassCastException if the resource's root is of another type.
      return new DialogCalculatorInfoBinding((LinearLayout) rootView, btnClose, btnNext, ivCarImg,
          tvCarInfo, tvDownPayment, tvInterest, tvMonthlyPayment, tvOfficialGuidePrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: with tv_car_info absent, the first three lookups pass, id is R.id.tv_car_info, and
    // the thrown message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
