/*
 * Binds layout include_nav_bar_with_avatar, whose root must be a FrameLayout. bind finds a back
 * button, an avatar, two TextViews and a nested status bar stub by id, and inflate simply builds
 * the layout and delegates to bind. The stub view is wrapped by IncludeStatusBarStubBinding.bind,
 * so this binding exposes the stub's own binding rather than a raw View. A missing child ends the
 * lookups with a NullPointerException naming the first absent id.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 带有 头像、昵称 icon
 */
public final class IncludeNavBarWithAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Built during this class's bind by passing the view found under include_status_bar_stub to
   * IncludeStatusBarStubBinding.bind.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView navBarBg;

  @NonNull
  public final TextView tvName;

  private IncludeNavBarWithAvatarBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull IncludeStatusBarStubBinding includeStatusBarStub,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView navBarBg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includeStatusBarStub = includeStatusBarStub;
    this.ivAvatar = ivAvatar;
    this.navBarBg = navBarBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavBarWithAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarWithAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams during inflation; attaching follows below and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_nav_bar_with_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarWithAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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
      // The nested binding is built right after its view is found and before iv_avatar is looked
      // up, so anything it throws surfaces ahead of a missing-view error for any later id.
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nav_bar_bg;
      TextView navBarBg = rootView.findViewById(id);
      if (navBarBg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new IncludeNavBarWithAvatarBinding((FrameLayout) rootView, btnBack,
          binding_includeStatusBarStub, ivAvatar, navBarBg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
