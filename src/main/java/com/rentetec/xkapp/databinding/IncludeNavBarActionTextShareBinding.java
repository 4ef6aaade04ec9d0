/*
 * Binds the include_nav_bar_action_text_share layout, whose FrameLayout root has a text action
 * button, a back image, a share image, a background text, a title text and a status-bar stub, each
 * in a public final field. inflate loads the layout, optionally adds it to a parent, and calls
 * bind. bind resolves the six children in declaration order, wraps the stub in its own binding and
 * constructs the object last, so a caller either gets every field filled or an exception.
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

public final class IncludeNavBarActionTextShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final TextView navBarBg;

  @NonNull
  public final TextView tvTitle;

  private IncludeNavBarActionTextShareBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnAction, @NonNull ImageView btnBack, @NonNull ImageView btnShare,
      @NonNull IncludeStatusBarStubBinding includeStatusBarStub, @NonNull TextView navBarBg,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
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
  public static IncludeNavBarActionTextShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarActionTextShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_nav_bar_action_text_share, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since parent is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarActionTextShareBinding bind(@NonNull View rootView) {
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

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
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

      // The cast runs only after all lookups succeed; if the root is not a FrameLayout, it throws
      // ClassCastException rather than the missing-view error.
      return new IncludeNavBarActionTextShareBinding((FrameLayout) rootView, btnAction, btnBack,
          btnShare, binding_includeStatusBarStub, navBarBg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
