/*
 * Gives typed, non-null access to the sixteen required views of the activity_upload_id_card
 * layout, whose root is a LinearLayout. inflate builds the tree and hands it to bind, and bind can
 * also take a tree built elsewhere. bind looks up each view by id in a fixed order and wraps the
 * included navigation bar in its own binding. It calls the private constructor only when every
 * lookup succeeds, so all public fields are final and non-null. A missing view stops binding with
 * a NullPointerException naming the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityUploadIdCardBinding implements ViewBinding {
  /**
   * Root given to bind and cast there to LinearLayout; any other root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetVerifyCode;

  @NonNull
  public final TextView btnSubmit;

  /**
   * A ConstraintLayout, not a button widget. bind casts whatever carries btn_upload_image_front to
   * ConstraintLayout, so a view of another type there breaks binding with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnUploadImageFront;

  @NonNull
  public final ConstraintLayout btnUploadImageSide;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ConstraintLayout tvConst;

  /**
   * RoundedImageView from the imported image library. The view with tv_id_card_front must be of
   * that class, or the cast in bind fails.
   */
  @NonNull
  public final RoundedImageView tvIdCardFront;

  @NonNull
  public final RoundedImageView tvIdCardSide;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final ImageView tvUploadFrontSuccess;

  @NonNull
  public final ImageView tvUploadSideSuccess;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Typed as plain View, so bind accepts any view with tv_view and no cast can fail for it.
   */
  @NonNull
  public final View tvView;

  private ActivityUploadIdCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetVerifyCode, @NonNull TextView btnSubmit,
      @NonNull ConstraintLayout btnUploadImageFront,
      @NonNull ConstraintLayout btnUploadImageSide, @NonNull EditText etVerifyCode,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull TextView phoneNumber,
      @NonNull ConstraintLayout tvConst, @NonNull RoundedImageView tvIdCardFront,
      @NonNull RoundedImageView tvIdCardSide, @NonNull TextView tvTime, @NonNull TextView tvTitle2,
      @NonNull ImageView tvUploadFrontSuccess, @NonNull ImageView tvUploadSideSuccess,
      @NonNull TextView tvUploadTitle, @NonNull View tvView) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnSubmit = btnSubmit;
    this.btnUploadImageFront = btnUploadImageFront;
    this.btnUploadImageSide = btnUploadImageSide;
    this.etVerifyCode = etVerifyCode;
    this.includeNavBar = includeNavBar;
    this.phoneNumber = phoneNumber;
    this.tvConst = tvConst;
    this.tvIdCardFront = tvIdCardFront;
    this.tvIdCardSide = tvIdCardSide;
    this.tvTime = tvTime;
    this.tvTitle2 = tvTitle2;
    this.tvUploadFrontSuccess = tvUploadFrontSuccess;
    this.tvUploadSideSuccess = tvUploadSideSuccess;
    this.tvUploadTitle = tvUploadTitle;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadIdCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadIdCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is passed. addView below attaches the root when
    // asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_id_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadIdCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it on the failing view. Order decides what
      // is reported: if btn_get_verify_code and btn_submit are present but both upload containers
      // are missing, only btn_upload_image_front is named, because binding stops at the first gap.
      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_upload_image_front;
      ConstraintLayout btnUploadImageFront = rootView.findViewById(id);
      if (btnUploadImageFront == null) {
        break missingId;
      }

      id = R.id.btn_upload_image_side;
      ConstraintLayout btnUploadImageSide = rootView.findViewById(id);
      if (btnUploadImageSide == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditText etVerifyCode = rootView.findViewById(id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include's view goes to the nested binding's bind; only that binding is stored.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_const;
      ConstraintLayout tvConst = rootView.findViewById(id);
      if (tvConst == null) {
        break missingId;
      }

      id = R.id.tv_id_card_front;
      RoundedImageView tvIdCardFront = rootView.findViewById(id);
      if (tvIdCardFront == null) {
        break missingId;
      }

      id = R.id.tv_id_card_side;
      RoundedImageView tvIdCardSide = rootView.findViewById(id);
      if (tvIdCardSide == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The resource id is tv_title_2 while the field is tvTitle2, so a search of the layout for
      // tvTitle2 finds nothing.
      id = R.id.tv_title_2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_upload_front_success;
      ImageView tvUploadFrontSuccess = rootView.findViewById(id);
      if (tvUploadFrontSuccess == null) {
        break missingId;
      }

      id = R.id.tv_upload_side_success;
      ImageView tvUploadSideSuccess = rootView.findViewById(id);
      if (tvUploadSideSuccess == null) {
        break missingId;
      }

      id = R.id.tv_upload_title;
      TextView tvUploadTitle = rootView.findViewById(id);
      if (tvUploadTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      View tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The arguments follow constructor order,
      // with the nested binding in the include's place.
      return new ActivityUploadIdCardBinding((LinearLayout) rootView, btnGetVerifyCode, btnSubmit,
          btnUploadImageFront, btnUploadImageSide, etVerifyCode, binding_includeNavBar,
          phoneNumber, tvConst, tvIdCardFront, tvIdCardSide, tvTime, tvTitle2, tvUploadFrontSuccess,
          tvUploadSideSuccess, tvUploadTitle, tvView);
    }
    // getResourceName gives a package:type/entry name, so the example above yields a message
    // ending in :id/btn_upload_image_front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
