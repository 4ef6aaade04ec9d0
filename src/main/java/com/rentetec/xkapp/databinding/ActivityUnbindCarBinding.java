/*
 * Gives typed, non-null access to the fourteen required views of the activity_unbind_car layout,
 * whose root is a ConstraintLayout. A caller gets an instance from inflate, which inflates the
 * layout and then calls bind, or from bind on an existing tree. bind checks every required view in
 * a fixed order, from btn_get_verify_code to web_view, and wraps the included navigation bar in
 * its own binding. Only when all are found does it call the private constructor, so each public
 * field is final and non-null. The first missing id stops binding with a NullPointerException that
 * names it.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.vcedittext.VerificationCodeEditText;

public final class ActivityUnbindCarBinding implements ViewBinding {
  /**
   * The root passed to bind, cast there to ConstraintLayout. A tree with another root type fails
   * with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGetVerifyCode;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final LinearLayout carInfoAdd;

  /**
   * Typed as EditText, and the assignment in bind casts the found view. A view with et_verify_code
   * of a different type therefore throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final EditText etVerifyCode;

  /**
   * Holds the nested binding for the include, not the bare view.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final LinearLayout layoutPhoneNumber;

  @NonNull
  public final LinearLayout llCarId;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView tvCarNumber;

  @NonNull
  public final TextView tvCarType;

  @NonNull
  public final TextView tvLoginTime;

  /**
   * A widget class from the app's own widget package. bind requires the view with vc_login_code to
   * be an instance of it.
   */
  @NonNull
  public final VerificationCodeEditText vcLoginCode;

  /**
   * The view with web_view is required like any other, so a layout without it cannot be bound.
   */
  @NonNull
  public final WebView webView;

  private ActivityUnbindCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGetVerifyCode, @NonNull TextView btnUnbind,
      @NonNull LinearLayout carInfoAdd, @NonNull EditText etVerifyCode,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull ImageView ivCar,
      @NonNull LinearLayout layoutPhoneNumber, @NonNull LinearLayout llCarId,
      @NonNull TextView phoneNumber, @NonNull TextView tvCarNumber, @NonNull TextView tvCarType,
      @NonNull TextView tvLoginTime, @NonNull VerificationCodeEditText vcLoginCode,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnUnbind = btnUnbind;
    this.carInfoAdd = carInfoAdd;
    this.etVerifyCode = etVerifyCode;
    this.includeNavBar = includeNavBar;
    this.ivCar = ivCar;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.llCarId = llCarId;
    this.phoneNumber = phoneNumber;
    this.tvCarNumber = tvCarNumber;
    this.tvCarType = tvCarType;
    this.tvLoginTime = tvLoginTime;
    this.vcLoginCode = vcLoginCode;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to be resolved
    // against and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only supplies layout
    // parameters. Attaching is done by addView below, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_unbind_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindCarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before each lookup lets a break report the right view. Because the order is
      // fixed, only the first gap is reported: if btn_get_verify_code and btn_unbind exist but
      // car_info_add does not, the block is left with id equal to R.id.car_info_add and the
      // remaining eleven views are never searched.
      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      TextView btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.car_info_add;
      LinearLayout carInfoAdd = rootView.findViewById(id);
      if (carInfoAdd == null) {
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
      // Reached only when the include's view exists. The nested binding's bind receives it, and
      // its result takes the place of the bare view.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.iv_car;
      ImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      LinearLayout layoutPhoneNumber = rootView.findViewById(id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_car_id;
      LinearLayout llCarId = rootView.findViewById(id);
      if (llCarId == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextView phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = rootView.findViewById(id);
      if (tvCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_car_type;
      TextView tvCarType = rootView.findViewById(id);
      if (tvCarType == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = rootView.findViewById(id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.vc_login_code;
      VerificationCodeEditText vcLoginCode = rootView.findViewById(id);
      if (vcLoginCode == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // All fourteen lookups succeeded. The arguments follow the constructor's parameter order,
      // with the nested binding in the include's place.
      return new ActivityUnbindCarBinding((ConstraintLayout) rootView, btnGetVerifyCode, btnUnbind,
          carInfoAdd, etVerifyCode, binding_includeNavBar, ivCar, layoutPhoneNumber, llCarId,
          phoneNumber, tvCarNumber, tvCarType, tvLoginTime, vcLoginCode, webView);
    }
    // getResourceName yields a package:type/entry name, so in the case above the message ends with
    // :id/car_info_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
