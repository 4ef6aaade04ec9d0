/*
 * Binds the activity_compile_account layout, exposing an included navigation bar binding and a
 * RecyclerView under a LinearLayout root. inflate builds the tree without attaching, optionally
 * adds it to the parent, then calls bind. bind checks the two ids in order and stops at the first
 * missing one, naming it in a NullPointerException.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityCompileAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCompileAccountBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompileAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompileAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params here. Attaching is left to the addView call
    // under attachToParent.
    View root = inflater.inflate(R.layout.activity_compile_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompileAccountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include is wrapped in IncludeNavBarActionTextBinding, the same navigation bar type
      // used by the register screen's binding.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      // The generic findViewById result is cast by this assignment. A view with this id that is
      // not a RecyclerView throws ClassCastException instead of the missing-view exception.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCompileAccountBinding((LinearLayout) rootView, binding_includeNavBar,
          recyclerView);
    }
    // Runs only after a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
