/*
 * Binds the activity_webview layout, pairing the standard nav bar include with a ProgressWebView
 * under a LinearLayout root. inflate inflates the layout and hands its root to bind, which
 * requires both ids before returning an instance, so neither field is ever null afterwards.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.ProgressWebView;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * Must be a ProgressWebView or subclass in the layout; the generic findViewById casts to this
   * type.
   */
  @NonNull
  public final ProgressWebView webView;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container LayoutParams and is not attached; the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for LayoutParams; attaching is done below and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.web_view;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityWebviewBinding((LinearLayout) rootView, binding_includeNavBar, webView);
    }
    // Example: if only web_view is missing, id holds R.id.web_view and the thrown message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
