/*
 * Holds the views of one item_lohas layout under a ConstraintLayout root: a RoundedImageView named
 * imageGoing and six text views for fee, location, status, time, title and type. The inflate
 * methods and a direct call to bind all reach the same lookup in bind. It fetches the seven
 * children by id and stops with a NullPointerException on the first missing one, so a returned
 * binding has every field set.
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

public final class ItemLohasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView imageGoing;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemLohasBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView imageGoing, @NonNull TextView tvFee, @NonNull TextView tvLocation,
      @NonNull TextView tvStatus, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.imageGoing = imageGoing;
    this.tvFee = tvFee;
    this.tvLocation = tvLocation;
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
  public static ItemLohasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLohasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root rather than parent, which bind needs to search and cast.
    // Attaching happens only through addView when attachToParent is true, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_lohas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLohasBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is image_going, tv_fee, tv_location, tv_status, tv_time, tv_title, tv_type. If,
    // say, tv_status and tv_title are both absent, the break fires at tv_status, and that is the
    // one name reported.
    missingId: {
      id = R.id.image_going;
      RoundedImageView imageGoing = rootView.findViewById(id);
      if (imageGoing == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = rootView.findViewById(id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast.
      return new ItemLohasBinding((ConstraintLayout) rootView, imageGoing, tvFee, tvLocation,
          tvStatus, tvTime, tvTitle, tvType);
    }
    // getResourceName turns the stored integer id into its resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
