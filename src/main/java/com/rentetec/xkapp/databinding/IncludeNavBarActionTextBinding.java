/*
 * Binds the include_nav_bar_action_text layout, a FrameLayout root whose action control is a
 * TextView, alongside an ImageView back control, title and nav_bar_bg TextViews, and an included
 * status bar stub. bind checks the IDs in a fixed order and wraps the include in its own
 * IncludeStatusBarStubBinding, so callers reach the stub's views through that nested object. Both
 * inflate overloads finish by calling bind on the new root.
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
 * 导航栏-文字按钮
 */
@SuppressWarnings("ALL")
public final class IncludeNavBarActionTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btn_action must be a TextView in this layout; any other view class under that ID makes the
   * assignment in bind throw ClassCastException.
   */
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

  private IncludeNavBarActionTextBinding(@NonNull FrameLayout rootView,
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
  public static IncludeNavBarActionTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarActionTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is attached with addView only
    // after inflation, so the inflater never attaches it itself.
    View root = inflater.inflate(R.layout.include_nav_bar_action_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarActionTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before every lookup, including the include, so the exception names whichever
      // of btn_action, btn_back, include_status_bar_stub, nav_bar_bg or tv_title was the first not
      // found.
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

      return new IncludeNavBarActionTextBinding((FrameLayout) rootView, btnAction, btnBack,
          binding_includeStatusBarStub, navBarBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
