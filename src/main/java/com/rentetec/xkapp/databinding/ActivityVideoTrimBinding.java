/*
 * Binds the activity_video_trim layout to a VideoTrimmer view and an action-text nav bar include.
 * bind finds the include first, wraps it in IncludeNavBarActionTextBinding, then finds
 * video_trimmer, and returns an instance only when both exist. inflate just inflates the layout
 * and calls bind, so both entry points apply the same checks.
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
import com.video.trimmer.view.VideoTrimmer;

public final class ActivityVideoTrimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  /**
   * Must be a VideoTrimmer or subclass in the layout, since the generic findViewById casts to this
   * type.
   */
  @NonNull
  public final VideoTrimmer videoTrimmer;

  private ActivityVideoTrimBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull VideoTrimmer videoTrimmer) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.videoTrimmer = videoTrimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and without container LayoutParams; the caller must place getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; the separate attach keeps the returned binding
    // rooted at the layout, and needs parent non-null.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.video_trimmer;
      VideoTrimmer videoTrimmer = rootView.findViewById(id);
      if (videoTrimmer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityVideoTrimBinding((LinearLayout) rootView, binding_includeNavBar,
          videoTrimmer);
    }
    // If video_trimmer is the missing view, the nested nav bar binding has already been built, and
    // the message names video_trimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
