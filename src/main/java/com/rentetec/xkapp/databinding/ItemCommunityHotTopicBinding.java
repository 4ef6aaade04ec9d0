/*
 * Binds the item_community_hot_topic layout to its LinearLayout root, an image view with ID
 * btn_enter, five LinearLayout topic containers and five TextViews for topic text. bind resolves
 * all eleven children, containers first and then texts, and stops at the first one that is absent.
 * After a successful bind every field is set and final, so callers can use them directly without
 * null checks.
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

public final class ItemCommunityHotTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnEnter;

  /**
   * The five topic containers and five topic texts are fixed fields, so this binding exposes
   * exactly five slots. Adding a sixth needs a new ID, field, constructor parameter and lookup.
   */
  @NonNull
  public final LinearLayout itemTopic1;

  @NonNull
  public final LinearLayout itemTopic2;

  @NonNull
  public final LinearLayout itemTopic3;

  @NonNull
  public final LinearLayout itemTopic4;

  @NonNull
  public final LinearLayout itemTopic5;

  @NonNull
  public final TextView tvTopic1;

  @NonNull
  public final TextView tvTopic2;

  @NonNull
  public final TextView tvTopic3;

  @NonNull
  public final TextView tvTopic4;

  @NonNull
  public final TextView tvTopic5;

  private ItemCommunityHotTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnEnter, @NonNull LinearLayout itemTopic1,
      @NonNull LinearLayout itemTopic2, @NonNull LinearLayout itemTopic3,
      @NonNull LinearLayout itemTopic4, @NonNull LinearLayout itemTopic5,
      @NonNull TextView tvTopic1, @NonNull TextView tvTopic2, @NonNull TextView tvTopic3,
      @NonNull TextView tvTopic4, @NonNull TextView tvTopic5) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.itemTopic1 = itemTopic1;
    this.itemTopic2 = itemTopic2;
    this.itemTopic3 = itemTopic3;
    this.itemTopic4 = itemTopic4;
    this.itemTopic5 = itemTopic5;
    this.tvTopic1 = tvTopic1;
    this.tvTopic2 = tvTopic2;
    this.tvTopic3 = tvTopic3;
    this.tvTopic4 = tvTopic4;
    this.tvTopic5 = tvTopic5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. addView below adds the root only if
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_community_hot_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHotTopicBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is btn_enter, then item_topic_1 to 5, then tv_topic_1 to 5. For example, if
    // both item_topic_4 and tv_topic_2 are missing, the break happens at item_topic_4 and the
    // message names it, since the text lookups are never reached.
    missingId: {
      id = R.id.btn_enter;
      ImageView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.item_topic_1;
      LinearLayout itemTopic1 = rootView.findViewById(id);
      if (itemTopic1 == null) {
        break missingId;
      }

      id = R.id.item_topic_2;
      LinearLayout itemTopic2 = rootView.findViewById(id);
      if (itemTopic2 == null) {
        break missingId;
      }

      id = R.id.item_topic_3;
      LinearLayout itemTopic3 = rootView.findViewById(id);
      if (itemTopic3 == null) {
        break missingId;
      }

      id = R.id.item_topic_4;
      LinearLayout itemTopic4 = rootView.findViewById(id);
      if (itemTopic4 == null) {
        break missingId;
      }

      id = R.id.item_topic_5;
      LinearLayout itemTopic5 = rootView.findViewById(id);
      if (itemTopic5 == null) {
        break missingId;
      }

      id = R.id.tv_topic_1;
      TextView tvTopic1 = rootView.findViewById(id);
      if (tvTopic1 == null) {
        break missingId;
      }

      id = R.id.tv_topic_2;
      TextView tvTopic2 = rootView.findViewById(id);
      if (tvTopic2 == null) {
        break missingId;
      }

      id = R.id.tv_topic_3;
      TextView tvTopic3 = rootView.findViewById(id);
      if (tvTopic3 == null) {
        break missingId;
      }

      id = R.id.tv_topic_4;
      TextView tvTopic4 = rootView.findViewById(id);
      if (tvTopic4 == null) {
        break missingId;
      }

      id = R.id.tv_topic_5;
      TextView tvTopic5 = rootView.findViewById(id);
      if (tvTopic5 == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Several share a type, so a swap
      // would still compile.
      return new ItemCommunityHotTopicBinding((LinearLayout) rootView, btnEnter, itemTopic1,
          itemTopic2, itemTopic3, itemTopic4, itemTopic5, tvTopic1, tvTopic2, tvTopic3, tvTopic4,
          tvTopic5);
    }
    // Converts the ID held when the block was left into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
