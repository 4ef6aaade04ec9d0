/*
 * Binds the activity_video_fullscreen layout, whose FrameLayout root holds a PlayerView and the
 * standard nav bar include. inflate inflates the layout and delegates to bind, which requires both
 * ids to be present before returning an instance. The binding only keeps references; it does no
 * setup of the player view.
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
import com.google.android.exoplayer2.ui.PlayerView;

public final class ActivityVideoFullscreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * The binding never sets a player on this view; that is left to whoever holds the binding.
   */
  @NonNull
  public final PlayerView videoView;

  private ActivityVideoFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container LayoutParams and no attach; the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; attaching with a null parent
    // would fail below.
    View root = inflater.inflate(R.layout.activity_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFullscreenBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.video_view;
      PlayerView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, matching the declared type of
      // getRoot.
      return new ActivityVideoFullscreenBinding((FrameLayout) rootView, binding_includeNavBar,
          videoView);
    }
    // Example: when include_nav_bar is found but video_view is not, id holds R.id.video_view and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
