/*
 * Wraps the activity_input_address layout, a form with three editable fields, a submit button, a
 * distance text view and an included nav bar. inflate builds the tree and calls bind, which checks
 * every expected id under the root and stops at the first one that is absent. When all are present
 * it returns one immutable holder whose fields reference those views directly.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

/** ViewBinding 实现 */
public final class ActivityInputAddressBinding implements ViewBinding {
  /**
   * Root of the tree; the cast in bind means a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Declared as EditText, so bind assigns the looked-up view to that type; a view of another class
   * under this id would fail the assignment with ClassCastException.
   */
  @NonNull
  public final EditText tvInputAddress;

  @NonNull
  public final EditText tvInputName;

  @NonNull
  public final EditText tvInputPhone;

  @NonNull
  public final TextView tvKm;

  private ActivityInputAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSubmit, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull EditText tvInputAddress, @NonNull EditText tvInputName,
      @NonNull EditText tvInputPhone, @NonNull TextView tvKm) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.includeNavBar = includeNavBar;
    this.tvInputAddress = tvInputAddress;
    this.tvInputName = tvInputName;
    this.tvInputPhone = tvInputPhone;
    this.tvKm = tvKm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater does not add the root to parent; when attachToParent
    // is true, addView does it instead, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_input_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_submit, include_nav_bar, tv_input_address, tv_input_name,
    // tv_input_phone, tv_km; id always holds the id being checked, so a break reports exactly the
    // view that failed.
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
      // The included nav bar is wrapped in its own binding, and its inner views are checked by
      // that binding rather than here.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.tv_input_address;
      EditText tvInputAddress = rootView.findViewById(id);
      if (tvInputAddress == null) {
        break missingId;
      }

      id = R.id.tv_input_name;
      EditText tvInputName = rootView.findViewById(id);
      if (tvInputName == null) {
        break missingId;
      }

      id = R.id.tv_input_phone;
      EditText tvInputPhone = rootView.findViewById(id);
      if (tvInputPhone == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = rootView.findViewById(id);
      if (tvKm == null) {
        break missingId;
      }

      // Only reached when all six lookups returned non-null views, which the constructor's NonNull
      // fields rely on.
      return new ActivityInputAddressBinding((ConstraintLayout) rootView, btnSubmit,
          binding_includeNavBar, tvInputAddress, tvInputName, tvInputPhone, tvKm);
    }
    // Runs only after a break; the resource name of id becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
