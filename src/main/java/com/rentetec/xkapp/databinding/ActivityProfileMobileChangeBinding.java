/*
 * Binds the activity_profile_mobile_change layout, whose LinearLayout root holds two button views,
 * a verification-code field, a current-number label and a nav bar include. The inflate overloads
 * inflate the layout and pass its root to bind. bind checks five ids in a fixed order and throws
 * on the first one missing.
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

public final class ActivityProfileMobileChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeMobile;

  @NonNull
  public final TextView btnGetVerifyCode;

  @NonNull
  public final EditText etVerifyCode;

  /**
   * Typed as IncludeNavBarBinding rather than the IncludeNavBarActionTextBinding used by the other
   * profile layouts, so the include under this id must match that binding's layout.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final TextView tvCurrentMobile;

  /**
   * bind passes its arguments in this order; btnChangeMobile and btnGetVerifyCode are adjacent
   * TextViews, so swapping them would compile but bind each id to the other field.
   */
  private ActivityProfileMobileChangeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeMobile, @NonNull TextView btnGetVerifyCode,
      @NonNull EditText etVerifyCode, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull TextView tvCurrentMobile) {
    this.rootView = rootView;
    this.btnChangeMobile = btnChangeMobile;
    this.btnGetVerifyCode = btnGetVerifyCode;
    this.etVerifyCode = etVerifyCode;
    this.includeNavBar = includeNavBar;
    this.tvCurrentMobile = tvCurrentMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileMobileChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileMobileChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attaching happens in the next step,
    // and only when the flag is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_profile_mobile_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileMobileChangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A missing view breaks out here with id still naming it; success returns from inside the
    // block, so the throw below runs only on failure.
    missingId: {
      id = R.id.btn_change_mobile;
      TextView btnChangeMobile = rootView.findViewById(id);
      if (btnChangeMobile == null) {
        break missingId;
      }

      id = R.id.btn_get_verify_code;
      TextView btnGetVerifyCode = rootView.findViewById(id);
      if (btnGetVerifyCode == null) {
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
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.tv_current_mobile;
      TextView tvCurrentMobile = rootView.findViewById(id);
      if (tvCurrentMobile == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all lookups succeed, so a root of the wrong type fails
      // with ClassCastException instead of the missing-view message.
      return new ActivityProfileMobileChangeBinding((LinearLayout) rootView, btnChangeMobile,
          btnGetVerifyCode, etVerifyCode, binding_includeNavBar, tvCurrentMobile);
    }
    // Converts the failed numeric id into its package:type/name string for the message; only the
    // first missing id is ever named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
