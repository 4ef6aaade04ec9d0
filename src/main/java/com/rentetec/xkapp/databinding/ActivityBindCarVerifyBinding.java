/*
 * Binds the bind-car-verify layout, which holds several image upload areas. inflate expands the
 * layout and hands the root to bind. bind looks up thirteen views by id in a fixed order, wraps
 * the included navigation bar in its own binding, and passes everything to the private
 * constructor. The constructor stores them in final fields alongside the LinearLayout root. The
 * first missing id ends the lookup with an exception naming that resource, so no partly filled
 * binding is ever returned.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBindCarVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout btnUploadImage;

  @NonNull
  public final LinearLayout btnUploadImage1;

  /**
   * Typed as RelativeLayout, as is btnUploadedIdCardZ below, so both ids must resolve to a
   * RelativeLayout or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final RelativeLayout btnUploadedIdCardF;

  @NonNull
  public final RelativeLayout btnUploadedIdCardZ;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivUploadedImage;

  @NonNull
  public final RoundedImageView ivUploadedImage1;

  /**
   * Plain ImageView, while ivUploadedPlusZ is a RoundedImageView. Each id must match its own
   * declared type.
   */
  @NonNull
  public final ImageView ivUploadedPlus;

  @NonNull
  public final RoundedImageView ivUploadedPlusZ;

  /**
   * Plain ImageView, while ivUploadedSideZ is a RoundedImageView. Swapping their classes in the
   * layout would break bind with a ClassCastException.
   */
  @NonNull
  public final ImageView ivUploadedSide;

  @NonNull
  public final RoundedImageView ivUploadedSideZ;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Private, so every argument has already passed the null check in bind.
   */
  private ActivityBindCarVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull LinearLayout btnUploadImage, @NonNull LinearLayout btnUploadImage1,
      @NonNull RelativeLayout btnUploadedIdCardF, @NonNull RelativeLayout btnUploadedIdCardZ,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivUploadedImage,
      @NonNull RoundedImageView ivUploadedImage1, @NonNull ImageView ivUploadedPlus,
      @NonNull RoundedImageView ivUploadedPlusZ, @NonNull ImageView ivUploadedSide,
      @NonNull RoundedImageView ivUploadedSideZ, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUploadImage = btnUploadImage;
    this.btnUploadImage1 = btnUploadImage1;
    this.btnUploadedIdCardF = btnUploadedIdCardF;
    this.btnUploadedIdCardZ = btnUploadedIdCardZ;
    this.includeNavBar = includeNavBar;
    this.ivUploadedImage = ivUploadedImage;
    this.ivUploadedImage1 = ivUploadedImage1;
    this.ivUploadedPlus = ivUploadedPlus;
    this.ivUploadedPlusZ = ivUploadedPlusZ;
    this.ivUploadedSide = ivUploadedSide;
    this.ivUploadedSideZ = ivUploadedSideZ;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCarVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCarVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_car_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCarVerifyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_upload_image;
      LinearLayout btnUploadImage = rootView.findViewById(id);
      if (btnUploadImage == null) {
        break missingId;
      }

      // The id has an underscore before the digit, btn_upload_image_1, while the field name drops
      // it. The layout must use the underscored id.
      id = R.id.btn_upload_image_1;
      LinearLayout btnUploadImage1 = rootView.findViewById(id);
      if (btnUploadImage1 == null) {
        break missingId;
      }

      id = R.id.btn_uploaded_id_card_f;
      RelativeLayout btnUploadedIdCardF = rootView.findViewById(id);
      if (btnUploadedIdCardF == null) {
        break missingId;
      }

      id = R.id.btn_uploaded_id_card_z;
      RelativeLayout btnUploadedIdCardZ = rootView.findViewById(id);
      if (btnUploadedIdCardZ == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested bind runs here, before iv_uploaded_image is looked up, so a failure inside it
      // is reported ahead of any later missing id.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_uploaded_image;
      RoundedImageView ivUploadedImage = rootView.findViewById(id);
      if (ivUploadedImage == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_image_1;
      RoundedImageView ivUploadedImage1 = rootView.findViewById(id);
      if (ivUploadedImage1 == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_plus;
      ImageView ivUploadedPlus = rootView.findViewById(id);
      if (ivUploadedPlus == null) {
        break missingId;
      }

      // Ids iv_uploaded_plusZ and iv_uploaded_sideZ end in an uppercase Z. The layout must match
      // that spelling exactly, or the lookup returns null and bind throws.
      id = R.id.iv_uploaded_plusZ;
      RoundedImageView ivUploadedPlusZ = rootView.findViewById(id);
      if (ivUploadedPlusZ == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_side;
      ImageView ivUploadedSide = rootView.findViewById(id);
      if (ivUploadedSide == null) {
        break missingId;
      }

      id = R.id.iv_uploaded_sideZ;
      RoundedImageView ivUploadedSideZ = rootView.findViewById(id);
      if (ivUploadedSideZ == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a LinearLayout, even after
      // every child was found.
      return new ActivityBindCarVerifyBinding((LinearLayout) rootView, btnSubmit, btnUploadImage,
          btnUploadImage1, btnUploadedIdCardF, btnUploadedIdCardZ, binding_includeNavBar,
          ivUploadedImage, ivUploadedImage1, ivUploadedPlus, ivUploadedPlusZ, ivUploadedSide,
          ivUploadedSideZ, scrollView);
    }
    // Turns the saved id into its resource name for the message. For example, if
    // btn_upload_image_1 and scroll_view were both absent, the break at btn_upload_image_1 means
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
