/*
 * Wraps a detail popup with two TextView buttons under a ConstraintLayout root. Either inflate
 * overload passes the new view to bind. Bind finds both buttons by ID and returns the binding, or
 * throws naming the first one it cannot find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class PopupLohasDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPublishActSite;

  @NonNull
  public final TextView btnPublishDiscussion;

  private PopupLohasDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPublishActSite, @NonNull TextView btnPublishDiscussion) {
    this.rootView = rootView;
    this.btnPublishActSite = btnPublishActSite;
    this.btnPublishDiscussion = btnPublishDiscussion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupLohasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller decides where getRoot() is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupLohasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it set layout params. The flag below
    // does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_lohas_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupLohasDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_publish_act_site first. If it is absent, the block exits with that ID and
    // btn_publish_discussion is never searched.
    missingId: {
      id = R.id.btn_publish_act_site;
      TextView btnPublishActSite = rootView.findViewById(id);
      if (btnPublishActSite == null) {
        break missingId;
      }

      id = R.id.btn_publish_discussion;
      TextView btnPublishDiscussion = rootView.findViewById(id);
      if (btnPublishDiscussion == null) {
        break missingId;
      }

      // Both buttons are TextViews, so the argument order must match the constructor's parameters;
      // a swap would still compile.
      return new PopupLohasDetailBinding((ConstraintLayout) rootView, btnPublishActSite,
          btnPublishDiscussion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
