/*
 * Binds the include_nav_bar_action_image layout: a FrameLayout root with back and action
 * ImageViews, a title TextView, a nav_bar_bg TextView and an included status bar stub. bind
 * resolves the direct views by ID and hands the included view to IncludeStatusBarStubBinding.bind,
 * so the result nests a second binding inside this one. The inflate overloads inflate the layout
 * and feed its root to bind.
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

/**
 * 导航栏-图片按钮
 */
@SuppressWarnings("ALL")
public final class IncludeNavBarActionImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView btnBack;

  /**
   * Holds a nested binding built from the included view instead of the View itself.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final TextView navBarBg;

  @NonNull
  public final TextView tvTitle;

  private IncludeNavBarActionImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnAction, @NonNull ImageView btnBack,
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
  public static IncludeNavBarActionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarActionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nav_bar_action_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarActionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_action;
      ImageView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.include_status_bar_stub;
      // Looked up as a plain View and then wrapped by IncludeStatusBarStubBinding.bind; a missing
      // include takes the break path before that call is made.
      View includeStatusBarStub = rootView.findViewById(id);
      if (includeStatusBarStub == null) {
        break missingId;
      }
      // Runs before nav_bar_bg and tv_title are checked; whatever the nested bind throws is not
      // caught here and propagates out of this bind.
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

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new IncludeNavBarActionImageBinding((FrameLayout) rootView, btnAction, btnBack,
          binding_includeStatusBarStub, navBarBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
