/*
 * Builds a binding for a card item whose ConstraintLayout root holds an image, three TextViews,
 * another TextView and a nested LinearLayout. inflate creates the view tree from its layout and
 * always routes it through bind. bind looks up the six children one at a time and stops at the
 * first one missing, turning its id into a resource name for the NullPointerException message. A
 * binding object exists only when every child was found, so each public field is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemBannerCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEye;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout llCarId;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvCarVin;

  private ItemBannerCarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEye,
      @NonNull ImageView ivCar, @NonNull LinearLayout llCarId, @NonNull TextView tvCarNumber,
      @NonNull TextView tvCarType, @NonNull TextView tvCarVin) {
    this.rootView = rootView;
    this.btnEye = btnEye;
    this.ivCar = ivCar;
    this.llCarId = llCarId;
    this.tvCarNumber = tvCarNumber;
    this.tvCarType = tvCarType;
    this.tvCarVin = tvCarVin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers with no parent. The root is created detached and keeps only
    // the layout params the inflater gives it without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the addView below does it when asked, and it assumes
    // parent is non-null in that case.
    View root = inflater.inflate(R.layout.item_banner_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerCarBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // findViewById searches rootView and all of its descendants. Children nested inside llCarId
    // are therefore found the same way as direct children of the root.
    missingId: {
      TextView btnEye = rootView.findViewById(R.id.btn_eye);
      if (btnEye == null) {
        id = R.id.btn_eye;
        break missingId;
      }
      ImageView ivCar = rootView.findViewById(R.id.iv_car);
      if (ivCar == null) {
        id = R.id.iv_car;
        break missingId;
      }
      // llCarId is typed as a container rather than a TextView. The view with this id must be a
      // LinearLayout, or the assignment throws ClassCastException before the null check runs.
      LinearLayout llCarId = rootView.findViewById(R.id.ll_car_id);
      if (llCarId == null) {
        id = R.id.ll_car_id;
        break missingId;
      }
      TextView tvCarNumber = rootView.findViewById(R.id.tv_car_number);
      if (tvCarNumber == null) {
        id = R.id.tv_car_number;
        break missingId;
      }
      TextView tvCarType = rootView.findViewById(R.id.tv_car_type);
      if (tvCarType == null) {
        id = R.id.tv_car_type;
        break missingId;
      }
      TextView tvCarVin = rootView.findViewById(R.id.tv_car_vin);
      if (tvCarVin == null) {
        id = R.id.tv_car_vin;
        break missingId;
      }
      // Every lookup has succeeded by this point. The root must itself be a ConstraintLayout for
      // this cast to hold.
      return new ItemBannerCarBinding((ConstraintLayout) rootView, btnEye, ivCar, llCarId,
          tvCarNumber, tvCarType, tvCarVin);
    }
    // Reached only from a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
