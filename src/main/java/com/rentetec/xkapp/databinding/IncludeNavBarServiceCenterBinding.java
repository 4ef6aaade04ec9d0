/*
 * Binds include_nav_bar_service_center, a FrameLayout nav bar with a text action button, a back
 * image, a background text, a title text and a nested status-bar stub binding. inflate loads the
 * layout, adds it to the parent only on request, and hands the root to bind. bind locates the five
 * children by ID in a fixed order and returns the binding, or throws naming the first missing
 * view.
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

public final class IncludeNavBarServiceCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final TextView navBarBg;

  @NonNull
  public final TextView tvTitle;

  private IncludeNavBarServiceCenterBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView btnBack,
      @NonNull IncludeStatusBarStubBinding includeStatusBarStub, @NonNull TextView navBarBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.includeStatusBarStub = includeStatusBarStub;
    this.navBarBg = navBarBg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavBarServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false means layout params come from the parent while the returned view
    // remains the layout root, which bind needs; the addView below does the attaching.
    View root = inflater.inflate(R.layout.include_nav_bar_service_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarServiceCenterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five views were found; the cast to FrameLayout throws
      // ClassCastException if bind was given a root of another type.
      return new IncludeNavBarServiceCenterBinding((FrameLayout) rootView, btnAction, btnBack,
          binding_includeStatusBarStub, navBarBg, tvTitle);
    }
    // id still holds the ID that failed, and getResourceName yields its full package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
