/*
 * Binds the activity_flutter layout, whose only named view, fl_content, is the root itself.
 * inflate creates the tree, attaching it if asked, and calls bind. bind does no id lookup: it
 * casts the given view to FrameLayout and stores it in both rootView and flContent.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityFlutterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  private ActivityFlutterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlutterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As elsewhere, the inflater never attaches. The addView below does so, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_flutter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlutterBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView before the cast
    // is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is made because fl_content is the root. Any non-FrameLayout root fails this
    // cast with ClassCastException.
    FrameLayout flContent = (FrameLayout) rootView;

    // The same object fills both fields, so getRoot() and flContent refer to one view.
    return new ActivityFlutterBinding((FrameLayout) rootView, flContent);
  }
}
