/*
 * Binds the views of the fragment_publish_status layout, whose root is a NestedScrollView, to
 * typed public fields. A caller can inflate the layout through either inflate method, or pass a
 * root it already inflated to bind. Every path ends in bind, which looks up each required child by
 * id and builds the instance only once all six are found. If any child is absent, construction
 * stops with a NullPointerException naming that view's resource, so a returned binding never holds
 * a null field.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class FragmentPublishStatusBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bannedRules;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentPublishStatusBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bannedRules, @NonNull TextView btnLocation,
      @NonNull EmojiEditText etContent, @NonNull LinearLayout labelContainer,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.bannedRules = bannedRules;
    this.btnLocation = btnLocation;
    this.etContent = etContent;
    this.labelContainer = labelContainer;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout params from the parent while
    // leaving attachment to the explicit addView below; when attachToParent is true, parent must
    // be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.fragment_publish_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and only the first absent view is reported: if both
      // et_content and tv_count are missing, the block exits at et_content and tv_count is never
      // checked.
      id = R.id.banned_rules;
      TextView bannedRules = rootView.findViewById(id);
      if (bannedRules == null) {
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

      id = R.id.label_container;
      LinearLayout labelContainer = rootView.findViewById(id);
      if (labelContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentPublishStatusBinding((NestedScrollView) rootView, bannedRules, btnLocation,
          etContent, labelContainer, recyclerView, tvCount);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/tv_count, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
