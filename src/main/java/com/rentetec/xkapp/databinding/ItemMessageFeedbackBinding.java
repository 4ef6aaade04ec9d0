/*
 * Binds the item_message_feedback layout: two check boxes plus content, time and title text views
 * under a LinearLayout root. It is used standalone through inflate and also nested, since
 * ItemMessage4Binding.bind passes its include view to bind here. bind resolves the five children
 * in a fixed order and builds the holder only when all exist.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemMessageFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox btnFeedbackGood;

  @NonNull
  public final CheckBox btnFeedbackNegative;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMessageFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox btnFeedbackGood, @NonNull CheckBox btnFeedbackNegative,
      @NonNull TextView tvContent, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnFeedbackGood = btnFeedbackGood;
    this.btnFeedbackNegative = btnFeedbackNegative;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only drives layout params. Attachment happens afterwards so that bind receives
    // the inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_message_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_feedback_good;
      // Looked up as a CheckBox, so a view of an unrelated type under this id throws
      // ClassCastException at this assignment.
      CheckBox btnFeedbackGood = rootView.findViewById(id);
      if (btnFeedbackGood == null) {
        break missingId;
      }

      id = R.id.btn_feedback_negative;
      CheckBox btnFeedbackNegative = rootView.findViewById(id);
      if (btnFeedbackNegative == null) {
        break missingId;
      }

      // When called from ItemMessage4Binding, rootView is the include root. These searches
      // therefore stay within the included layout and do not reach the outer tv_content1, tv_time1
      // or tv_title1.
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. This also applies to the include view
      // handed in by ItemMessage4Binding.
      return new ItemMessageFeedbackBinding((LinearLayout) rootView, btnFeedbackGood,
          btnFeedbackNegative, tvContent, tvTime, tvTitle);
    }
    // Example: if both check boxes exist but tv_time is absent, id is R.id.tv_time when the block
    // is left, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
