/*
 * Binds the ten required child views of the fragment_publish_video layout to typed public fields,
 * with a NestedScrollView as root. Both inflate overloads create the view hierarchy and then hand
 * it to bind. bind checks each child by id in a fixed sequence and creates the instance only after
 * all are found. A missing child ends the sequence at once with a NullPointerException carrying
 * that child's resource name. Fields are final and set once, so a binding reflects the hierarchy
 * exactly as it was when bind ran.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiEditText;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPublishVideoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bannedRules;

  /**
   * Both this field and ivCover are RoundedImageView, so the layout must use that class, or a
   * subclass, for both ids.
   */
  @NonNull
  public final RoundedImageView btnAddVideo;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final RelativeLayout videoContainer;

  /**
   * Private; the argument order matches the order of the lookups in bind, so any new view must be
   * added to both places consistently.
   */
  private FragmentPublishVideoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bannedRules, @NonNull RoundedImageView btnAddVideo,
      @NonNull ImageView btnDelete, @NonNull TextView btnLocation, @NonNull EmojiEditText etContent,
      @NonNull RoundedImageView ivCover, @NonNull LinearLayout labelContainer,
      @NonNull TextView tvCount, @NonNull TextView tvVideoDuration,
      @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.bannedRules = bannedRules;
    this.btnAddVideo = btnAddVideo;
    this.btnDelete = btnDelete;
    this.btnLocation = btnLocation;
    this.etContent = etContent;
    this.ivCover = ivCover;
    this.labelContainer = labelContainer;
    this.tvCount = tvCount;
    this.tvVideoDuration = tvVideoDuration;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached hierarchy with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself, and the parent, when given, still
    // supplies layout params; attaching happens only through addView when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_publish_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.banned_rules;
      TextView bannedRules = rootView.findViewById(id);
      if (bannedRules == null) {
        break missingId;
      }

      id = R.id.btn_add_video;
      // findViewById is generic, so this assignment casts the result and throws ClassCastException
      // if the view with btn_add_video has a different type, before the null check is reached.
      RoundedImageView btnAddVideo = rootView.findViewById(id);
      if (btnAddVideo == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_location;
      TextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.et_content;
      EmojiEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.label_container;
      LinearLayout labelContainer = rootView.findViewById(id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a
      // NestedScrollView.
      return new FragmentPublishVideoBinding((NestedScrollView) rootView, bannedRules, btnAddVideo,
          btnDelete, btnLocation, etContent, ivCover, labelContainer, tvCount, tvVideoDuration,
          videoContainer);
    }
    // Only the id of the first failed lookup is reported; for example, if iv_cover and tv_count
    // are both absent, the message names iv_cover alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
