/*
 * Binds the fragment_life layout, whose root is a LinearLayout, to a nested include binding and a
 * web view. bind looks up the include's root by ID, passes it to IncludeStatusBarStubBinding.bind,
 * then looks up the web view. A missing ID ends bind with a NullPointerException that names it.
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
import com.rentetec.xkapp.widget.RentetecWebView;

public final class FragmentLifeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final RentetecWebView webView;

  private FragmentLifeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeStatusBarStubBinding includeStatusBarStub, @NonNull RentetecWebView webView) {
    // The nested binding is stored whole, so the include's own views are reached through its
    // fields and not through this class.
    this.rootView = rootView;
    this.includeStatusBarStub = includeStatusBarStub;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_status_bar_stub;
      // Fetched as a plain View because only its presence is checked here. The nested binding
      // decides how to cast it.
      View includeStatusBarStub = rootView.findViewById(id);
      if (includeStatusBarStub == null) {
        break missingId;
      }
      // Runs only after the include root was found. Its result becomes the includeStatusBarStub
      // field.
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.web_view;
      RentetecWebView webView = (RentetecWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both IDs resolved. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new FragmentLifeBinding((LinearLayout) rootView, binding_includeStatusBarStub, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The first absent ID stops the bind, so a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
