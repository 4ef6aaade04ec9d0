/*
 * Binds the two views of the activity_club_lohas_highlight layout: an included navigation bar,
 * wrapped in IncludeNavBarBinding, and a ProgressWebView. inflate creates the tree and passes its
 * root to bind, which checks both ids in turn and throws on the first absent one.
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

public final class ActivityClubLohasHighlightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final ProgressWebView webView;

  private ActivityClubLohasHighlightBinding(@NonNull LinearLayout rootView,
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
  public static ActivityClubLohasHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClubLohasHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; addView does the attaching, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_club_lohas_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClubLohasHighlightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested binding is built before web_view is checked, so an absent web_view is reported
      // only after the include has been bound.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.web_view;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityClubLohasHighlightBinding((LinearLayout) rootView, binding_includeNavBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
