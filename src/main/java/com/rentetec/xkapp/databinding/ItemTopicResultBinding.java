/*
 * Binds the item_topic_result layout, a LinearLayout root with a rounded image and a title text.
 * inflate creates the layout and passes its root to bind. bind finds both views by ID and builds
 * the binding only when both exist, otherwise it throws, naming the missing ID.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTopicResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast makes a LinearLayout root a requirement.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ItemTopicResultBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. Attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_topic_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicResultBinding bind(@NonNull View rootView) {
    int id;
    // iv_image is tried before tv_title. The first lookup that returns null breaks here, and id
    // then identifies it.
    missingId: {
      id = R.id.iv_image;
      // A view with this ID that is not a RoundedImageView fails with ClassCastException, not with
      // the missing-view exception.
      RoundedImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTopicResultBinding((LinearLayout) rootView, ivImage, tvTitle);
    }
    // Turns the failing numeric id into the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
