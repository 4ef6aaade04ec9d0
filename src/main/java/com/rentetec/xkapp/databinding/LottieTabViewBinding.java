/*
 * Wraps a tab view built from a FrameLayout root that holds a Lottie animation view and two
 * TextViews. Both inflate overloads end in bind, which looks up the three children in a fixed
 * order and keeps them in final fields. The first child it cannot find stops binding with a
 * NullPointerException that names that child's resource.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rentetec.xkapp.R;

public final class LottieTabViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView msgView;

  @NonNull
  public final TextView tabName;

  private LottieTabViewBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView msgView,
      @NonNull TextView tabName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.msgView = msgView;
    this.tabName = tabName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LottieTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tab view; whoever hosts the tab must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LottieTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params. The attachToParent
    // check then adds the view, which requires a non-null parent.
    View root = inflater.inflate(R.layout.lottie_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LottieTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run animation_view, then msg_view, then tab_name. If the first two resolve and
    // tab_name does not, id holds tab_name at the break, and the message reports that ID.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.msg_view;
      TextView msgView = rootView.findViewById(id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.tab_name;
      TextView tabName = rootView.findViewById(id);
      if (tabName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a FrameLayout for the cast.
      return new LottieTabViewBinding((FrameLayout) rootView, animationView, msgView, tabName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
