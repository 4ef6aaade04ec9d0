/*
 * Builds a binding for an item whose ConstraintLayout root holds a RoundedImageView cover and six
 * TextViews. inflate creates the tree from its layout and always delegates to bind. bind looks the
 * seven children up one after another, and the first null lookup breaks out of the labelled block.
 * That id is then converted to a resource name and thrown in a NullPointerException, so a binding
 * is only returned when every field can be filled.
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

public final class ItemClubLohasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvOrganizer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemClubLohasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvFee, @NonNull TextView tvOrganizer,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvFee = tvFee;
    this.tvOrganizer = tvOrganizer;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubLohasBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation. The item is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_club_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubLohasBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // findViewById searches the root and every descendant and returns the first match. A repeated
    // id inside the layout would bind only that first view.
    missingId: {
      RoundedImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        id = R.id.iv_cover;
        break missingId;
      }
      TextView tvFee = rootView.findViewById(R.id.tv_fee);
      if (tvFee == null) {
        id = R.id.tv_fee;
        break missingId;
      }
      TextView tvOrganizer = rootView.findViewById(R.id.tv_organizer);
      if (tvOrganizer == null) {
        id = R.id.tv_organizer;
        break missingId;
      }
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        id = R.id.tv_status;
        break missingId;
      }
      // Order matters only for reporting: if both this view and tvTitle are missing, tv_time is
      // named because it is checked earlier.
      TextView tvTime = rootView.findViewById(R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      TextView tvType = rootView.findViewById(R.id.tv_type);
      if (tvType == null) {
        id = R.id.tv_type;
        break missingId;
      }
      // Every child is non-null here, and the root must be a ConstraintLayout for the cast to
      // pass.
      return new ItemClubLohasBinding((ConstraintLayout) rootView, ivCover, tvFee, tvOrganizer,
          tvStatus, tvTime, tvTitle, tvType);
    }
    // Reached only through a break, with id holding the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
