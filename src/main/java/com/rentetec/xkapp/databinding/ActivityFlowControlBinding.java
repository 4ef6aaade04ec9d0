/*
 * Binds the activity_flow_control layout, whose root is a ConstraintLayout rather than a
 * LinearLayout. It holds three RadioButtons, a RadioGroup and an included navigation bar. inflate
 * builds the tree and delegates to bind. bind finds each child by id in a fixed order, wraps the
 * include in IncludeNavBarBinding, and casts the root to ConstraintLayout. The first missing id is
 * named in a NullPointerException.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

/**
 * getRoot returns ConstraintLayout, so callers holding this binding get the narrower type without
 * their own cast.
 */
public final class ActivityFlowControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnDefinitionHigh;

  @NonNull
  public final RadioButton btnDefinitionMaster;

  @NonNull
  public final RadioButton btnDefinitionMid;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RadioGroup rgType;

  /**
   * The three RadioButton parameters share one type, so only their order ties each to its field.
   * It must stay high, master, mid to match bind.
   */
  private ActivityFlowControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnDefinitionHigh, @NonNull RadioButton btnDefinitionMaster,
      @NonNull RadioButton btnDefinitionMid, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.btnDefinitionHigh = btnDefinitionHigh;
    this.btnDefinitionMaster = btnDefinitionMaster;
    this.btnDefinitionMid = btnDefinitionMid;
    this.includeNavBar = includeNavBar;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows the parent for layout params. A true attachToParent then adds the
    // root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flow_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowControlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The buttons are found by id from the root, so they resolve whether or not they sit inside
      // rg_type.
      id = R.id.btn_definition_high;
      RadioButton btnDefinitionHigh = rootView.findViewById(id);
      if (btnDefinitionHigh == null) {
        break missingId;
      }

      id = R.id.btn_definition_master;
      RadioButton btnDefinitionMaster = rootView.findViewById(id);
      if (btnDefinitionMaster == null) {
        break missingId;
      }

      id = R.id.btn_definition_mid;
      RadioButton btnDefinitionMid = rootView.findViewById(id);
      if (btnDefinitionMid == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.rg_type;
      // rg_type is checked last. A missing group is reported only once all three buttons and the
      // navigation bar have been found.
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      // The cast is unchecked until runtime. A root of any other type throws ClassCastException
      // here instead of the missing-view exception.
      return new ActivityFlowControlBinding((ConstraintLayout) rootView, btnDefinitionHigh,
          btnDefinitionMaster, btnDefinitionMid, binding_includeNavBar, rgType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
