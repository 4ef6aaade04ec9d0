/*
 * Builds a binding for an item whose ConstraintLayout root also acts as the btnDetail field. The
 * root holds a RoundedImageView and four TextViews. inflate creates the tree and delegates to
 * bind. bind takes btnDetail from the root, then looks up the five other children in order and
 * throws a NullPointerException naming the first one missing.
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

public final class ItemCarClubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns it from the root. A listener or state set on it
   * therefore applies to the whole item, and getRoot returns this same view.
   */
  @NonNull
  public final ConstraintLayout btnDetail;

  @NonNull
  public final RoundedImageView carClubHeadPortrait;

  @NonNull
  public final TextView carClubMemberNum;

  @NonNull
  public final TextView carClubName;

  @NonNull
  public final TextView carClubNumber;

  @NonNull
  public final TextView tvNoCarClub;

  private ItemCarClubBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnDetail, @NonNull RoundedImageView carClubHeadPortrait,
      @NonNull TextView carClubMemberNum, @NonNull TextView carClubName,
      @NonNull TextView carClubNumber, @NonNull TextView tvNoCarClub) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.carClubHeadPortrait = carClubHeadPortrait;
    this.carClubMemberNum = carClubMemberNum;
    this.carClubName = carClubName;
    this.carClubNumber = carClubNumber;
    this.tvNoCarClub = tvNoCarClub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarClubBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarClubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens below via addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_car_club, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarClubBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // No lookup is made for btnDetail, since it is the root cast to ConstraintLayout. It can
      // never be missing and never appears in the error path. The cast throws ClassCastException
      // if the root is another type.
      ConstraintLayout btnDetail = (ConstraintLayout) rootView;

      // The lookup order fixes which id is reported when several are absent. This head portrait is
      // checked first and wins.
      RoundedImageView carClubHeadPortrait = rootView.findViewById(R.id.car_club_head_portrait);
      if (carClubHeadPortrait == null) {
        id = R.id.car_club_head_portrait;
        break missingId;
      }
      TextView carClubMemberNum = rootView.findViewById(R.id.car_club_memberNum);
      if (carClubMemberNum == null) {
        id = R.id.car_club_memberNum;
        break missingId;
      }
      TextView carClubName = rootView.findViewById(R.id.car_club_name);
      if (carClubName == null) {
        id = R.id.car_club_name;
        break missingId;
      }
      TextView carClubNumber = rootView.findViewById(R.id.car_club_number);
      if (carClubNumber == null) {
        id = R.id.car_club_number;
        break missingId;
      }
      TextView tvNoCarClub = rootView.findViewById(R.id.tv_no_car_club);
      if (tvNoCarClub == null) {
        id = R.id.tv_no_car_club;
        break missingId;
      }
      // The root is passed twice, once as rootView and once as btnDetail, so both fields refer to
      // the same view.
      return new ItemCarClubBinding((ConstraintLayout) rootView, btnDetail, carClubHeadPortrait,
          carClubMemberNum, carClubName, carClubNumber, tvNoCarClub);
    }
    // Only reached via a break. It resolves the recorded id to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
