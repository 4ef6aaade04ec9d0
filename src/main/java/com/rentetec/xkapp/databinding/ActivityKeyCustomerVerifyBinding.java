/*
 * Wraps the activity_key_customer_verify layout, which exposes a submit button and an included nav
 * bar. inflate creates the tree and calls bind, which either returns the filled-in holder or
 * throws, naming the first absent view id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

/** ViewBinding 实现 */
public final class ActivityKeyCustomerVerifyBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; it has to be a LinearLayout because bind casts to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  private ActivityKeyCustomerVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSubmit, @NonNull IncludeNavBarBinding includeNavBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.includeNavBar = includeNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyCustomerVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyCustomerVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens separately in the addView call below
    // when requested.
    View root = inflater.inflate(R.layout.activity_key_customer_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyCustomerVerifyBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each findViewById, so a break keeps the id of the missing view; the
    // button is checked before the nav bar.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      // Reached only when both lookups succeed; the cast fails with ClassCastException for a root
      // that is not a LinearLayout.
      return new ActivityKeyCustomerVerifyBinding((LinearLayout) rootView, btnSubmit,
          binding_includeNavBar);
    }
    // Converts the id left by the failed lookup into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
