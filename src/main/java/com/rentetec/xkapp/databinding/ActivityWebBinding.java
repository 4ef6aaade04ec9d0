/*
 * Binds the activity_web layout, which exposes its navigation controls as plain fields (a back
 * ImageView, a share TextView, a title TextView and a RelativeLayout nav_bar) rather than through
 * the shared nav bar include. Alongside these it holds a status bar stub include and a
 * RentetecWebView. inflate inflates the layout and passes its root to bind, which resolves all six
 * ids in order and only then constructs the binding.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.RentetecWebView;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as TextView; the generic findViewById casts to that type, so btn_share must be a
   * TextView or subclass in the layout or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnShare;

  /**
   * Nested binding built from the view found under include_status_bar_stub.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final RelativeLayout navBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RentetecWebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnShare, @NonNull IncludeStatusBarStubBinding includeStatusBarStub,
      @NonNull RelativeLayout navBar, @NonNull TextView tvTitle, @NonNull RentetecWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.includeStatusBarStub = includeStatusBarStub;
    this.navBar = navBar;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the optional attach below requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.include_status_bar_stub;
      View includeStatusBarStub = rootView.findViewById(id);
      if (includeStatusBarStub == null) {
        break missingId;
      }
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.nav_bar;
      RelativeLayout navBar = rootView.findViewById(id);
      if (navBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      RentetecWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, btnBack, btnShare,
          binding_includeStatusBarStub, navBar, tvTitle, webView);
    }
    // Example: with btn_back and btn_share present but the stub include absent, id holds
    // R.id.include_status_bar_stub and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
