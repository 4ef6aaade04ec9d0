/*
 * Holds the five TextViews of the include_layout_detail_count layout under a ConstraintLayout
 * root, including two with button-style IDs, btn_car_club and btn_delete. The inflate overloads
 * inflate that layout and pass the root to bind. bind checks each child in declaration order and
 * returns a fully populated holder or throws with the name of the first missing ID.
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

@SuppressWarnings("ALL")
public final class IncludeLayoutDetailCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All five child fields are TextViews, so replacing any of these views in the layout with a
   * non-TextView breaks bind with a ClassCastException.
   */
  @NonNull
  public final TextView btnCarClub;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvReadCount;

  private IncludeLayoutDetailCountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCarClub, @NonNull TextView btnDelete, @NonNull TextView tvCreateTime,
      @NonNull TextView tvFavorite, @NonNull TextView tvReadCount) {
    this.rootView = rootView;
    this.btnCarClub = btnCarClub;
    this.btnDelete = btnDelete;
    this.tvCreateTime = tvCreateTime;
    this.tvFavorite = tvFavorite;
    this.tvReadCount = tvReadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutDetailCountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller is responsible for
    // placing getRoot() in a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutDetailCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_layout_detail_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutDetailCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: btn_car_club, btn_delete, tv_create_time, tv_favorite, tv_read_count; a
      // missing later view is only reported once every earlier one is found.
      id = R.id.btn_car_club;
      TextView btnCarClub = rootView.findViewById(id);
      if (btnCarClub == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      TextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      TextView tvFavorite = rootView.findViewById(id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      return new IncludeLayoutDetailCountBinding((ConstraintLayout) rootView, btnCarClub, btnDelete,
          tvCreateTime, tvFavorite, tvReadCount);
    }
    // getResourceName turns the int ID into its package:type/entry form, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
