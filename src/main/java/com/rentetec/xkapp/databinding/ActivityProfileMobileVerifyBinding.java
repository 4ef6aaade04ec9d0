/*
 * Gives typed access to the views of the activity_profile_mobile_verify layout: two text buttons,
 * two edit fields and an included nav bar. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds each child by id, binds the nav bar through IncludeNavBarBinding, and
 * only then calls the private constructor. If a view is absent, it throws an exception naming that
 * view's id.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

/**
 * A view binding class for the layout {@code R.layout.activity_profile_mobile_verify}
 * 
 * View binder applied to root view {@link android.widget.LinearLayout}.
 */
public final class ActivityProfileMobileVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetVerifyCode;

  @NonNull
  public final TextView btnSubmitMobile;

  @NonNull
  public final EditText etNewMobile;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityProfileMobileVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGetVerifyCode, @NonNull TextView btnSubmitMobile,
      @NonNull EditText etNewMobile, @NonNull EditText etVerifyCode,
      @NonNull IncludeNavBarBinding includeNavBar) {
    this.rootView = rootView;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.btnSubmitMobile = btnSubmitMobile;
    this.etNewMobile = etNewMobile;
    this.etVerifyCode = etVerifyCode;
    this.includeNavBar = includeNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileMobileVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileMobileVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. Attaching happens next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_mobile_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileMobileVerifyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found. For
    // example, if et_new_mobile is absent, the later lookups never run and the message names
    // et_new_mobile.
    missingId: {
      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btn_submit_mobile;
      TextView btnSubmitMobile = rootView.findViewById(id);
      if (btnSubmitMobile == null) {
        break missingId;
      }

      id = R.id.et_new_mobile;
      EditText etNewMobile = rootView.findViewById(id);
      if (etNewMobile == null) {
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
      // Delegates to the include's own bind, which can throw if a child inside the nav bar is
      // missing.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      return new ActivityProfileMobileVerifyBinding((LinearLayout) rootView, btnGetVerifyCode,
          btnSubmitMobile, etNewMobile, etVerifyCode, binding_includeNavBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
