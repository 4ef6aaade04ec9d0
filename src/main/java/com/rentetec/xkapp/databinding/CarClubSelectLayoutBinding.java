/*
 * Holds typed references to the root and eight required children of the car_club_select_layout
 * resource, so callers do not have to repeat view lookups. Both inflate overloads end in bind.
 * bind searches the root for each child id in a fixed order and either builds the object or throws
 * on the first id it cannot find. The fields are set once in the private constructor and never
 * change.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class CarClubSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlLinear;

  @NonNull
  public final TextView rlSelectAll;

  @NonNull
  public final TextView rlSelectInfo;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private CarClubSelectLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlLinear,
      @NonNull TextView rlSelectAll, @NonNull TextView rlSelectInfo,
      @NonNull ConstraintLayout rlTitle, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.recyclerView = recyclerView;
    this.rlLinear = rlLinear;
    this.rlSelectAll = rlSelectAll;
    this.rlSelectInfo = rlSelectInfo;
    this.rlTitle = rlTitle;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarClubSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarClubSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout's own root rather than
    // parent, which bind needs. parent is still passed so the root's layout params suit it, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.car_club_select_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarClubSelectLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves this labeled block early, skipping the constructor and reaching the throw
    // below with id still set to the failed lookup.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_linear;
      RelativeLayout rlLinear = rootView.findViewById(id);
      if (rlLinear == null) {
        break missingId;
      }

      id = R.id.rl_select_all;
      TextView rlSelectAll = rootView.findViewById(id);
      if (rlSelectAll == null) {
        break missingId;
      }

      id = R.id.rl_select_info;
      TextView rlSelectInfo = rootView.findViewById(id);
      if (rlSelectInfo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new CarClubSelectLayoutBinding((ConstraintLayout) rootView, btnClose, recyclerView,
          rlLinear, rlSelectAll, rlSelectInfo, rlTitle, tvEmpty, tvTitle);
    }
    // Example: if btn_close is found but recycler_view is not, id is R.id.recycler_view here, so
    // the message names that id in the form package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
