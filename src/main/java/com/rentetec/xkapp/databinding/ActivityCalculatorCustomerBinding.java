/*
 * Gives typed access to the views of the activity_calculator_customer layout, including two
 * EditText inputs, an ImageView and several TextViews. Inflation and binding are split: inflate
 * creates the tree and then delegates to bind. bind checks ten ids in a fixed order, binds the
 * navigation bar through IncludeNavBarBinding, and builds the instance only when nothing is
 * missing. All references are final and point into the one tree passed to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityCalculatorCustomerBinding implements ViewBinding {
  /**
   * The layout root. getRoot returns this stored reference rather than a copy, so changes made
   * through it show in the live tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etName;

  /**
   * Holds a nested binding, not a view; the navigation bar's children are reached through it.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final ImageView ivCarImg;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCarInfo;

  @NonNull
  public final TextView tvDealer;

  @NonNull
  public final TextView tvOfficialGuidePrice;

  @NonNull
  public final TextView tvProvinceCity;

  private ActivityCalculatorCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull EditText etMobile, @NonNull EditText etName,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull ImageView ivCarImg,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCarInfo, @NonNull TextView tvDealer,
      @NonNull TextView tvOfficialGuidePrice, @NonNull TextView tvProvinceCity) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etMobile = etMobile;
    this.etName = etName;
    this.includeNavBar = includeNavBar;
    this.ivCarImg = ivCarImg;
    this.scrollView = scrollView;
    this.tvCarInfo = tvCarInfo;
    this.tvDealer = tvDealer;
    this.tvOfficialGuidePrice = tvOfficialGuidePrice;
    this.tvProvinceCity = tvProvinceCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityCalculatorCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps bind working on the layout's own root while
    // still letting the parent shape its layout params.
    View root = inflater.inflate(R.layout.activity_calculator_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorCustomerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block to the throw below, and id keeps the last id
    // tried, which is the missing one. For example, if et_name is absent, btn_submit and et_mobile
    // pass and id is left at R.id.et_name.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = rootView.findViewById(id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Any exception from the nested bind leaves this method before iv_car_img and the later ids
      // are looked up.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_car_img;
      ImageView ivCarImg = rootView.findViewById(id);
      if (ivCarImg == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_car_info;
      TextView tvCarInfo = rootView.findViewById(id);
      if (tvCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_dealer;
      TextView tvDealer = rootView.findViewById(id);
      if (tvDealer == null) {
        break missingId;
      }

      id = R.id.tv_official_guide_price;
      TextView tvOfficialGuidePrice = rootView.findViewById(id);
      if (tvOfficialGuidePrice == null) {
        break missingId;
      }

      id = R.id.tv_province_city;
      TextView tvProvinceCity = rootView.findViewById(id);
      if (tvProvinceCity == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityCalculatorCustomerBinding((LinearLayout) rootView, btnSubmit, etMobile,
          etName, binding_includeNavBar, ivCarImg, scrollView, tvCarInfo, tvDealer,
          tvOfficialGuidePrice, tvProvinceCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
