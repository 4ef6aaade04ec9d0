/*
 * Binds the item_message_4 layout: an enter image, two LinearLayout containers, three suffixed
 * text views and an embedded item_message_feedback layout. bind walks the children in a fixed
 * order. For the include, it finds its root view and delegates to ItemMessageFeedbackBinding.bind,
 * storing that nested holder as a field. Construction happens only after every lookup, nested ones
 * included, succeeds; otherwise an exception names the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemMessage4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final LinearLayout btnFeedbackItem;

  @NonNull
  public final LinearLayout btnMessageFeedbackLinear;

  /**
   * A nested holder rather than a single view. Its own fields give access to the included layout's
   * check boxes and text views.
   */
  @NonNull
  public final ItemMessageFeedbackBinding includeMessageFeedback;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTitle1;

  private ItemMessage4Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnEnter,
      @NonNull LinearLayout btnFeedbackItem, @NonNull LinearLayout btnMessageFeedbackLinear,
      @NonNull ItemMessageFeedbackBinding includeMessageFeedback, @NonNull TextView tvContent1,
      @NonNull TextView tvTime1, @NonNull TextView tvTitle1) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.btnFeedbackItem = btnFeedbackItem;
    this.btnMessageFeedbackLinear = btnMessageFeedbackLinear;
    this.includeMessageFeedback = includeMessageFeedback;
    this.tvContent1 = tvContent1;
    this.tvTime1 = tvTime1;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessage4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessage4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the root itself. That root is what bind casts
    // to LinearLayout below.
    View root = inflater.inflate(R.layout.item_message_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessage4Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_enter;
      ImageView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_feedback_item;
      LinearLayout btnFeedbackItem = rootView.findViewById(id);
      if (btnFeedbackItem == null) {
        break missingId;
      }

      id = R.id.btn_message_feedback_linear;
      LinearLayout btnMessageFeedbackLinear = rootView.findViewById(id);
      if (btnMessageFeedbackLinear == null) {
        break missingId;
      }

      id = R.id.include_message_feedback;
      // Typed as a plain View because the nested bind takes any View and does its own cast of the
      // include root.
      View includeMessageFeedback = rootView.findViewById(id);
      if (includeMessageFeedback == null) {
        break missingId;
      }
      // The nested bind searches only inside the include's subtree. If one of its children is
      // missing, it throws its own exception here, before tv_content1, tv_time1 and tv_title1 are
      // checked.
      ItemMessageFeedbackBinding binding_includeMessageFeedback = ItemMessageFeedbackBinding.bind(includeMessageFeedback);

      // These ids differ from the included layout's tv_content, tv_time and tv_title. The lookups,
      // which span the whole subtree including the include, therefore resolve to distinct views.
      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when all six direct lookups and the nested bind succeeded. Every field is
      // then non-null.
      return new ItemMessage4Binding((LinearLayout) rootView, btnEnter, btnFeedbackItem,
          btnMessageFeedbackLinear, binding_includeMessageFeedback, tvContent1, tvTime1, tvTitle1);
    }
    // Covers only this class's own lookups. A gap inside the include is reported by
    // ItemMessageFeedbackBinding.bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
