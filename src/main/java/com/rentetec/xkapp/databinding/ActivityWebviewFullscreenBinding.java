/*
 * Binds the activity_webview_fullscreen layout: a back ImageView, a status bar stub include and a
 * ProgressWebView under a LinearLayout root, with no shared nav bar include. inflate inflates the
 * layout and delegates to bind, which resolves btn_back, then the stub include, then web_view, and
 * constructs the binding only when all three are found.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.ProgressWebView;

public final class ActivityWebviewFullscreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Back control as a plain ImageView, looked up directly rather than through a nav bar include.
   */
  @NonNull
  public final ImageView btnBack;

  /**
   * Nested binding built from the view found under include_status_bar_stub.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final ProgressWebView webView;

  private ActivityWebviewFullscreenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull IncludeStatusBarStubBinding includeStatusBarStub,
      @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.includeStatusBarStub = includeStatusBarStub;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there are no container LayoutParams and no attach; the caller adds getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching below requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_webview_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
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
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.web_view;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityWebviewFullscreenBinding((LinearLayout) rootView, btnBack,
          binding_includeStatusBarStub, webView);
    }
    // Example: when btn_back is missing, the first lookup fails, so id holds R.id.btn_back and
    // neither later view is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
