/*
 * Binds the bind-car-identity layout to typed references. bind looks up six views by id in order,
 * wrapping the included navigation bar in its own binding. The private constructor stores them
 * with the LinearLayout root, and inflate expands the layout before delegating to bind. The fields
 * are final and set once, so a binding reflects the view tree it was built from.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityBindCarIdentityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Typed as LinearLayout, so the view with id btn_upload_image must be a LinearLayout or a
   * subclass.
   */
  @NonNull
  public final LinearLayout btnUploadImage;

  @NonNull
  public final EditText etVinCode;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * RoundedImageView from the roundedimageview library. The layout must declare this exact class,
   * or a subclass, under iv_uploaded_image.
   */
  @NonNull
  public final RoundedImageView ivUploadedImage;

  /**
   * Looked up under id scroll_view, so the layout must use that exact id spelling.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private ActivityBindCarIdentityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull LinearLayout btnUploadImage, @NonNull EditText etVinCode,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivUploadedImage,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnUploadImage = btnUploadImage;
    this.etVinCode = etVinCode;
    this.includeNavBar = includeNavBar;
    this.ivUploadedImage = ivUploadedImage;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindCarIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindCarIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_car_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindCarIdentityBinding bind(@NonNull View rootView) {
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

      id = R.id.et_vin_code;
      EditText etVinCode = rootView.findViewById(id);
      if (etVinCode == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested bind runs before iv_uploaded_image is looked up, so its own failures surface
      // first.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_uploaded_image;
      RoundedImageView ivUploadedImage = rootView.findViewById(id);
      if (ivUploadedImage == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a LinearLayout.
      return new ActivityBindCarIdentityBinding((LinearLayout) rootView, btnSubmit, btnUploadImage,
          etVinCode, binding_includeNavBar, ivUploadedImage, scrollView);
    }
    // Names the first missing view in lookup order. If et_vin_code and scroll_view were both
    // absent, only et_vin_code would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
