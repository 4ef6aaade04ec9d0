/*
 * Binds include_nav_bar_publish, whose root is a LinearLayout rather than a FrameLayout. It holds
 * a text action button, a back image, a status-bar stub and a MagicIndicator from the
 * magicindicator library, with no title or background fields. inflate loads the layout and
 * forwards it to bind. bind finds the four children by ID in order, wraps the stub in its own
 * binding, and either returns a complete binding or throws naming the first missing ID.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class IncludeNavBarPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final MagicIndicator magicIndicator;

  private IncludeNavBarPublishBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAction,
      @NonNull ImageView btnBack, @NonNull IncludeStatusBarStubBinding includeStatusBarStub,
      @NonNull MagicIndicator magicIndicator) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBack = btnBack;
    this.includeStatusBarStub = includeStatusBarStub;
    this.magicIndicator = magicIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNavBarPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done through addView below, not by the inflater, so bind receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(R.layout.include_nav_bar_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarPublishBinding bind(@NonNull View rootView) {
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

      id = R.id.magic_indicator;
      // The generic findViewById assigns straight to MagicIndicator, so if the view under
      // magic_indicator is of another type, this line throws ClassCastException before reaching
      // the null check.
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      return new IncludeNavBarPublishBinding((LinearLayout) rootView, btnAction, btnBack,
          binding_includeStatusBarStub, magicIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
