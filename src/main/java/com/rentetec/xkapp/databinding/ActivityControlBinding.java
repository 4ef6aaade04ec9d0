/*
 * Binds the activity_control layout to a LinearLayout root with one TextView and an included
 * navigation bar. inflate creates the tree, attaching it only on request, and passes it to bind.
 * bind resolves btn_enter and then include_nav_bar, wrapping the include in IncludeNavBarBinding.
 * The first absent id is reported in a NullPointerException.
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

public final class ActivityControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  private ActivityControlBinding(@NonNull LinearLayout rootView, @NonNull TextView btnEnter,
      @NonNull IncludeNavBarBinding includeNavBar) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.includeNavBar = includeNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. A true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityControlBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.btn_enter;
      // The field is typed TextView, so any view subclass of TextView under this id satisfies the
      // assignment.
      TextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // This uses plain IncludeNavBarBinding, unlike the action-text variant in the
      // compile-account binding.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      return new ActivityControlBinding((LinearLayout) rootView, btnEnter, binding_includeNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
