/*
 * Binds the label-selection layout, activity_select_label, to typed fields for its remove button,
 * text input, selected-label flexbox, list and an included navigation bar with an action text.
 * inflate creates the tree and delegates to bind, which resolves each view by ID in turn. bind
 * fails fast with the resource name of the first view it cannot find. All references are fixed
 * once the binding is built.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivitySelectLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FlexboxLayout flexboxSelectedLabel;

  /**
   * Nested binding for the included bar, a different type from the IncludeNavBarBinding used by
   * the search and location screens.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRemove,
      @NonNull EditText etContent, @NonNull FlexboxLayout flexboxSelectedLabel,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.etContent = etContent;
    this.flexboxSelectedLabel = flexboxSelectedLabel;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; when attachToParent is
    // true, a non-null parent receives it through addView.
    View root = inflater.inflate(R.layout.activity_select_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLabelBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.flexbox_selected_label;
      FlexboxLayout flexboxSelectedLabel = rootView.findViewById(id);
      if (flexboxSelectedLabel == null) {
        break missingId;
      }

      // Only the include's top view is looked up here; IncludeNavBarActionTextBinding.bind handles
      // the views inside it.
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ActivitySelectLabelBinding((LinearLayout) rootView, btnRemove, etContent,
          flexboxSelectedLabel, binding_includeNavBar, recyclerView);
    }
    // id still holds the last ID tried, e.g. R.id.recycler_view if every earlier view was found,
    // and its resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
