/*
 * Wraps a layout that holds a progress bar and a web view, giving typed fields for both. inflate
 * adds the layout's views straight into the given parent and then calls bind on that parent, so
 * the parent itself becomes the root. bind finds each child by ID, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

import java.util.Objects;

public final class WidgetWebviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webViewCore;

  private WidgetWebviewBinding(@NonNull View rootView, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewCore) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.webViewCore = webViewCore;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflated views are added to parent, which is
    // why bind is handed parent and not the inflate result.
    inflater.inflate(R.layout.widget_webview, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view_core;
      WebView webViewCore = rootView.findViewById(R.id.web_view_core);
      if (webViewCore == null) {
        break missingId;
      }

      return new WidgetWebviewBinding(rootView, progressBar, webViewCore);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
