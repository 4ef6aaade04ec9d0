/*
 * Gives typed access to the grid_item_vehicle_series layout: a ConstraintLayout root with a
 * RoundedImageView and a TextView. The inflate overloads inflate the layout, optionally add it to
 * a parent, then call bind. bind finds both children in turn and returns the holder only when both
 * are present.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("ALL")
public final class GridItemVehicleSeriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVehicleImg;

  @NonNull
  public final TextView tvVehicleName;

  private GridItemVehicleSeriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVehicleImg, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.ivVehicleImg = ivVehicleImg;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_vehicle_series, parent, false);
    // When attaching, parent must be non-null or addView throws; the view was inflated detached,
    // so it is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemVehicleSeriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_vehicle_img;
      // findViewById searches the root and its descendants, and the result is typed by assignment,
      // so a view with this ID but of another class throws ClassCastException.
      RoundedImageView ivVehicleImg = rootView.findViewById(id);
      if (ivVehicleImg == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = rootView.findViewById(id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast assumes a ConstraintLayout root.
      return new GridItemVehicleSeriesBinding((ConstraintLayout) rootView, ivVehicleImg,
          tvVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
