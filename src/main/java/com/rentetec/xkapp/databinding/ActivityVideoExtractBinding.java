/*
 * Binds the activity_video_extract layout to a SeekBar, an ImageView, a TimeLineView and a nav bar
 * include wrapped as IncludeNavBarActionTextBinding. bind looks these up under the root, starting
 * with handlerTop and ending with timeLineView, and builds the instance only when all four exist.
 * inflate is a thin wrapper that inflates the layout and defers to bind, so both paths enforce the
 * same checks.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.video.trimmer.view.TimeLineView;

public final class ActivityVideoExtractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar handlerTop;

  /**
   * Uses the action-text nav bar binding rather than IncludeNavBarBinding, so the include in this
   * layout must match what IncludeNavBarActionTextBinding.bind expects.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TimeLineView timeLineView;

  private ActivityVideoExtractBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar handlerTop, @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull ImageView ivCover, @NonNull TimeLineView timeLineView) {
    this.rootView = rootView;
    this.handlerTop = handlerTop;
    this.includeNavBar = includeNavBar;
    this.ivCover = ivCover;
    this.timeLineView = timeLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no container LayoutParams and is left unattached for the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoExtractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root; the optional attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_video_extract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoExtractBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one ends in an exception naming its id.
    int id;
    missingId: {
      // The ids in this layout mix camelCase (handlerTop, timeLineView) with snake_case; each must
      // match the layout's android:id exactly or the lookup returns null.
      id = R.id.handlerTop;
      SeekBar handlerTop = rootView.findViewById(id);
      if (handlerTop == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.timeLineView;
      TimeLineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityVideoExtractBinding((LinearLayout) rootView, handlerTop,
          binding_includeNavBar, ivCover, timeLineView);
    }
    // getResourceName turns the failed int id back into its resource name; when only the timeline
    // view is missing, the message ends in id/timeLineView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
