/*
 * Gives typed access to the views of the activity_calculator layout. The inflate overloads build
 * the tree from that layout and hand its root to bind. bind looks up each required child by id,
 * wraps the nested navigation bar in its own binding, and only then calls the private constructor.
 * The first id that cannot be found ends bind with a NullPointerException naming that id, so a
 * half-filled binding never exists.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts whatever root it is given to
   * LinearLayout, so a root of another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDownPaymentPercent;

  @NonNull
  public final TextView tvFinancialInstitution;

  @NonNull
  public final TextView tvLoanPeriod;

  @NonNull
  public final TextView tvOfficialGuidePrice;

  @NonNull
  public final TextView tvVehicleModel;

  @NonNull
  public final TextView tvVehicleSeries;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityCalculatorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvDownPaymentPercent, @NonNull TextView tvFinancialInstitution,
      @NonNull TextView tvLoanPeriod, @NonNull TextView tvOfficialGuidePrice,
      @NonNull TextView tvVehicleModel, @NonNull TextView tvVehicleSeries) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.includeNavBar = includeNavBar;
    this.scrollView = scrollView;
    this.tvDownPaymentPercent = tvDownPaymentPercent;
    this.tvFinancialInstitution = tvFinancialInstitution;
    this.tvLoanPeriod = tvLoanPeriod;
    this.tvOfficialGuidePrice = tvOfficialGuidePrice;
    this.tvVehicleModel = tvVehicleModel;
    this.tvVehicleSeries = tvVehicleSeries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params. If LayoutInflater
    // attached the view itself, it would return the parent, and bind would then search from the
    // wrong root.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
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
      // Runs before the later lookups, so an exception from the nested bind propagates out and the
      // views listed after it are never checked.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_down_payment_percent;
      TextView tvDownPaymentPercent = rootView.findViewById(id);
      if (tvDownPaymentPercent == null) {
        break missingId;
      }

      id = R.id.tv_financial_institution;
      TextView tvFinancialInstitution = rootView.findViewById(id);
      if (tvFinancialInstitution == null) {
        break missingId;
      }

      id = R.id.tv_loan_period;
      TextView tvLoanPeriod = rootView.findViewById(id);
      if (tvLoanPeriod == null) {
        break missingId;
      }

      id = R.id.tv_official_guide_price;
      TextView tvOfficialGuidePrice = rootView.findViewById(id);
      if (tvOfficialGuidePrice == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_model;
      TextView tvVehicleModel = rootView.findViewById(id);
      if (tvVehicleModel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_series;
      TextView tvVehicleSeries = rootView.findViewById(id);
      if (tvVehicleSeries == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new ActivityCalculatorBinding((LinearLayout) rootView, btnSubmit, binding_includeNavBar,
          scrollView, tvDownPaymentPercent, tvFinancialInstitution, tvLoanPeriod,
          tvOfficialGuidePrice, tvVehicleModel, tvVehicleSeries);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_loan_period is reported as a name ending in id/tv_loan_period instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
