/*
 * Binds item_article_video_display, a ConstraintLayout holding a RoundFrameLayout and an ExoPlayer
 * PlayerView. bind resolves round_layout, then video_view, and builds the binding only once both
 * exist. The inflate overloads just produce the root and pass it in. The binding holds the
 * PlayerView reference but does no player setup.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.RoundFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ItemArticleVideoDisplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundFrameLayout roundLayout;

  /**
   * The video_view element must be an ExoPlayer PlayerView or a subclass, or the cast in bind
   * throws.
   */
  @NonNull
  public final PlayerView videoView;

  private ItemArticleVideoDisplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundFrameLayout roundLayout, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleVideoDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleVideoDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_video_display, parent, false);
    if (attachToParent) {
      // parent must be non-null on this branch, since addView is called on it to attach the root
      // after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleVideoDisplayBinding bind(@NonNull View rootView) {
    int id;
    // If round_layout is missing, video_view is never looked up, and the message names
    // round_layout even when both are absent.
    missingId: {
      id = R.id.round_layout;
      RoundFrameLayout roundLayout = (RoundFrameLayout) rootView.findViewById(id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = (PlayerView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemArticleVideoDisplayBinding((ConstraintLayout) rootView, roundLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
