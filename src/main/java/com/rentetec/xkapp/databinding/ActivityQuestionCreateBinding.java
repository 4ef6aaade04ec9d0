/*
 * Binds the question creation form. Two text inputs, a navigation bar include, a list and three
 * text views are found by id under a LinearLayout root. inflate creates the tree from
 * activity_question_create and passes its root to bind. bind walks the ids in a fixed order and
 * either returns a binding with every field set or throws a NullPointerException for the first id
 * it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityQuestionCreateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is declared as a TextView, so the view under btn_action may be a TextView or any
   * subclass of it. The value from findViewById is assigned to this type with a runtime check, so
   * a view of an unrelated type fails with a ClassCastException inside bind.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final EditText etContent;

  /**
   * etMiles and tvKm are separate views with their own ids; bind checks that each one exists, not
   * how they sit next to each other.
   */
  @NonNull
  public final EditText etMiles;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCarModel;

  @NonNull
  public final TextView tvKm;

  @NonNull
  public final TextView tvQuestionType;

  private ActivityQuestionCreateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAction, @NonNull EditText etContent, @NonNull EditText etMiles,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCarModel, @NonNull TextView tvKm, @NonNull TextView tvQuestionType) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.etContent = etContent;
    this.etMiles = etMiles;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
    this.tvCarModel = tvCarModel;
    this.tvKm = tvKm;
    this.tvQuestionType = tvQuestionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent and no attach, so the caller decides where the root goes
    // through getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_question_create, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionCreateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each search, so even the earliest miss is reported by its name.
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_miles;
      EditText etMiles = rootView.findViewById(id);
      if (etMiles == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, so an error inside the nav bar
      // layout comes up before recycler_view is checked.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_car_model;
      TextView tvCarModel = rootView.findViewById(id);
      if (tvCarModel == null) {
        break missingId;
      }

      id = R.id.tv_km;
      TextView tvKm = rootView.findViewById(id);
      if (tvKm == null) {
        break missingId;
      }

      id = R.id.tv_question_type;
      TextView tvQuestionType = rootView.findViewById(id);
      if (tvQuestionType == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned views, and the root cast assumes a
      // LinearLayout.
      return new ActivityQuestionCreateBinding((LinearLayout) rootView, btnAction, etContent,
          etMiles, binding_includeNavBar, recyclerView, tvCarModel, tvKm, tvQuestionType);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: com.rentetec.xkapp:id/tv_km".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
