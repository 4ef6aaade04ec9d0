/*
 * Ties the accident rescue screen's layout to typed view references. inflate expands the layout
 * and hands its root to bind. bind looks up fourteen views by id in a fixed order, and the private
 * constructor keeps them in final fields beside the LinearLayout root. Callers read views straight
 * from the public fields and getRoot, and the object holds no other state. A layout missing any
 * looked-up id, or whose root is not a LinearLayout, fails inside bind before any instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.rentetec.xkapp.R;

public final class ActivityAccidentRescueBinding implements ViewBinding {
  /**
   * The view bind searched, stored as a LinearLayout. Every public field below refers to this view
   * or one of its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnContactPolice;

  @NonNull
  public final TextView btnReliefHotline;

  @NonNull
  public final TextView btnSelectedInsuranceCompany;

  @NonNull
  public final TextView btnSelectedService;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContent;

  /**
   * Wraps the included navigation bar subtree rather than a single view. bind passes the view
   * found under include_nav_bar to IncludeNavBarBinding.bind and stores what comes back.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCarModelName;

  @NonNull
  public final TextView tvCarPlateNumber;

  /**
   * Typed as EditText despite its prefix, so the view with id tv_contact must be an EditText, or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final EditText tvContact;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so instances come only from bind, which checks every view for null before calling
   * this.
   */
  private ActivityAccidentRescueBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContactPolice, @NonNull TextView btnReliefHotline,
      @NonNull TextView btnSelectedInsuranceCompany, @NonNull TextView btnSelectedService,
      @NonNull TextView btnSubmit, @NonNull EditText etContent,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull MapView mapView,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCarModelName, @NonNull TextView tvCarPlateNumber,
      @NonNull EditText tvContact, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnContactPolice = btnContactPolice;
    this.btnReliefHotline = btnReliefHotline;
    this.btnSelectedInsuranceCompany = btnSelectedInsuranceCompany;
    this.btnSelectedService = btnSelectedService;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.includeNavBar = includeNavBar;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvCarModelName = tvCarModelName;
    this.tvCarPlateNumber = tvCarPlateNumber;
    this.tvContact = tvContact;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityAccidentRescueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params suited to it while the attach flag stays
   * false. When attachToParent is true the root is added afterwards with addView, so parent must
   * then be non-null.
   */
  @NonNull
  public static ActivityAccidentRescueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accident_rescue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findViewById searches rootView and its descendants and returns the first match, so a
   * layout repeating an id binds whichever view the search reaches first.
   */
  @NonNull
  public static ActivityAccidentRescueBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_contact_police;
      TextView btnContactPolice = rootView.findViewById(id);
      if (btnContactPolice == null) {
        break missingId;
      }

      id = R.id.btn_relief_hotline;
      TextView btnReliefHotline = rootView.findViewById(id);
      if (btnReliefHotline == null) {
        break missingId;
      }

      id = R.id.btn_selected_insurance_company;
      TextView btnSelectedInsuranceCompany = rootView.findViewById(id);
      if (btnSelectedInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.btn_selected_service;
      TextView btnSelectedService = rootView.findViewById(id);
      if (btnSelectedService == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested bind runs here, before map_view is looked up, so a failure inside it surfaces
      // ahead of any later missing id.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_car_model_name;
      TextView tvCarModelName = rootView.findViewById(id);
      if (tvCarModelName == null) {
        break missingId;
      }

      id = R.id.tv_car_plate_number;
      TextView tvCarPlateNumber = rootView.findViewById(id);
      if (tvCarPlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      EditText tvContact = rootView.findViewById(id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout, even when
      // every child view was found.
      return new ActivityAccidentRescueBinding((LinearLayout) rootView, btnContactPolice,
          btnReliefHotline, btnSelectedInsuranceCompany, btnSelectedService, btnSubmit, etContent,
          binding_includeNavBar, mapView, recyclerView, scrollView, tvCarModelName, tvCarPlateNumber,
          tvContact, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // a view rather than a bare number. Only the first missing view in lookup order is reported:
    // if both et_content and map_view were absent, the break at et_content's check means only
    // et_content appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
