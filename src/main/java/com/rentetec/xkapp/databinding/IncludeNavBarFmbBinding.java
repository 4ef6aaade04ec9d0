/*
 * Binds include_nav_bar_fmb, a FrameLayout nav bar with a back image, a text button btnFmbRule, an
 * image button btnMall, a background text and a status-bar stub, and no title field. inflate
 * creates the layout and delegates to bind. bind checks the five IDs in order and builds the
 * stub's nested binding once its view is found. It returns a fully populated instance or throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class IncludeNavBarFmbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnFmbRule;

  @NonNull
  public final ImageView btnMall;

  /**
   * The stub is held as a binding, so its children are typed too; it is bound from the view found
   * under include_status_bar_stub.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final TextView navBarBg;

  private IncludeNavBarFmbBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnFmbRule, @NonNull ImageView btnMall,
      @NonNull IncludeStatusBarStubBinding includeStatusBarStub, @NonNull TextView navBarBg) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFmbRule = btnFmbRule;
    this.btnMall = btnMall;
    this.includeStatusBarStub = includeStatusBarStub;
    this.navBarBg = navBarBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavBarFmbBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached root that has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarFmbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nav_bar_fmb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarFmbBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order the fields are declared, and the first null breaks out with id
    // still set to that view's ID. For example, a missing btn_mall reports btn_mall even though
    // btn_back and btn_fmb_rule were found.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_fmb_rule;
      TextView btnFmbRule = rootView.findViewById(id);
      if (btnFmbRule == null) {
        break missingId;
      }

      id = R.id.btn_mall;
      ImageView btnMall = rootView.findViewById(id);
      if (btnMall == null) {
        break missingId;
      }

      id = R.id.include_status_bar_stub;
      View includeStatusBarStub = rootView.findViewById(id);
      if (includeStatusBarStub == null) {
        break missingId;
      }
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.nav_bar_bg;
      TextView navBarBg = rootView.findViewById(id);
      if (navBarBg == null) {
        break missingId;
      }

      return new IncludeNavBarFmbBinding((FrameLayout) rootView, btnBack, btnFmbRule, btnMall,
          binding_includeStatusBarStub, navBarBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
