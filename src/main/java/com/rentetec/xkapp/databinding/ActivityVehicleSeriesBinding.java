/*
 * Binds the activity_vehicle_series layout, exposing two included layouts as nested bindings
 * together with a radio group and two radio buttons. inflate creates the layout and passes its
 * root to bind, which looks up the five required ids and constructs the binding only when all are
 * found, so the public fields are never null afterwards. Each nested binding is built as soon as
 * its include is found, before the remaining plain views are checked, so a later missing view
 * still fails after both nested bind calls have run.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityVehicleSeriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Nested binding for the layout included under include_recycler_view; that layout's views are
   * reached through RecyclerViewBinding, not through fields of this class.
   */
  @NonNull
  public final RecyclerViewBinding includeRecyclerView;

  @NonNull
  public final RadioButton rbFengguang;

  @NonNull
  public final RadioButton rbXiaokang;

  @NonNull
  public final RadioGroup rgType;

  private ActivityVehicleSeriesBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RecyclerViewBinding includeRecyclerView, @NonNull RadioButton rbFengguang,
      @NonNull RadioButton rbXiaokang, @NonNull RadioGroup rgType) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.includeRecyclerView = includeRecyclerView;
    this.rbFengguang = rbFengguang;
    this.rbXiaokang = rbXiaokang;
    this.rgType = rgType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams come from a container and the caller attaches getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent for LayoutParams; any attach
    // happens below, keeping the return value the layout root.
    View root = inflater.inflate(R.layout.activity_vehicle_series, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleSeriesBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.include_recycler_view;
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      RecyclerViewBinding binding_includeRecyclerView = RecyclerViewBinding.bind(includeRecyclerView);

      id = R.id.rb_fengguang;
      RadioButton rbFengguang = rootView.findViewById(id);
      if (rbFengguang == null) {
        break missingId;
      }

      id = R.id.rb_xiaokang;
      RadioButton rbXiaokang = rootView.findViewById(id);
      if (rbXiaokang == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityVehicleSeriesBinding((LinearLayout) rootView, binding_includeNavBar,
          binding_includeRecyclerView, rbFengguang, rbXiaokang, rgType);
    }
    // Example: a layout lacking rb_xiaokang leaves id at R.id.rb_xiaokang after the break, so the
    // message names that id even though both includes were already bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
