/*
 * Exposes the views of the include_nav_bar_action_text_gray layout as typed final fields: a text
 * action button, a back image, a background text, a title text and a nested status-bar stub
 * binding. Both inflate overloads load the layout and pass its root to bind, and bind can also be
 * called on a root that is already inflated. bind looks up each child by ID in a fixed order and
 * builds the binding only once all of them are found; otherwise it throws.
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

public final class IncludeNavBarActionTextGrayBinding implements ViewBinding {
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

  private IncludeNavBarActionTextGrayBinding(@NonNull FrameLayout rootView,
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
  public static IncludeNavBarActionTextGrayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarActionTextGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because inflating with attachment returns the
    // parent rather than the layout root. Adding the root by hand below keeps bind working on the
    // layout root, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_nav_bar_action_text_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarActionTextGrayBinding bind(@NonNull View rootView) {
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

      return new IncludeNavBarActionTextGrayBinding((FrameLayout) rootView, btnAction, btnBack,
          binding_includeStatusBarStub, navBarBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
