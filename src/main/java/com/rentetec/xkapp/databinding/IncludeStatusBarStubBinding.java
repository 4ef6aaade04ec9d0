/*
 * Wraps the include_status_bar_stub layout, whose root is itself the only bound view, so statusBar
 * and getRoot return the same object. There are no children to look up: bind just checks the view
 * and builds the instance.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class IncludeStatusBarStubBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View statusBar;

  private IncludeStatusBarStubBinding(@NonNull View rootView, @NonNull View statusBar) {
    this.rootView = rootView;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatusBarStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStatusBarStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_status_bar_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStatusBarStubBinding bind(@NonNull View rootView) {
    // No id lookup happens, so a null argument is the only failure. It is reported as a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View statusBar = rootView;

    return new IncludeStatusBarStubBinding(rootView, statusBar);
  }
}
