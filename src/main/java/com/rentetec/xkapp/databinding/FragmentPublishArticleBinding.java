/*
 * Wraps the fragment_publish_article layout, whose root is a NestedScrollView, in typed fields for
 * its seven id'd child views. bind looks each id up in a fixed order and throws a
 * NullPointerException naming the first one absent; both inflate methods inflate the layout and
 * then call bind. The root is exposed twice, through getRoot and through the scrollView field.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentPublishArticleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView bannedRules;

  @NonNull
  public final TextView btnEditCover;

  @NonNull
  public final TextView btnLocation;

  @NonNull
  public final EmojiEditText etTitle;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final LinearLayout labelContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as the root: bind casts rootView instead of searching for it, so this field and
   * getRoot() always refer to one view.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentPublishArticleBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView bannedRules, @NonNull TextView btnEditCover, @NonNull TextView btnLocation,
      @NonNull EmojiEditText etTitle, @NonNull RoundedImageView ivCover,
      @NonNull LinearLayout labelContainer, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bannedRules = bannedRules;
    this.btnEditCover = btnEditCover;
    this.btnLocation = btnLocation;
    this.etTitle = etTitle;
    this.ivCover = ivCover;
    this.labelContainer = labelContainer;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false because with true the inflater would return parent, not the
    // NestedScrollView that bind must cast; the view is added by hand afterwards, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_publish_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A lookup returns null only if no view in the tree carries that id; the return inside the
    // block runs only after all seven lookups succeed.
    missingId: {
      id = R.id.banned_rules;
      TextView bannedRules = rootView.findViewById(id);
      if (bannedRules == null) {
        break missingId;
      }

      id = R.id.btn_edit_cover;
      TextView btnEditCover = rootView.findViewById(id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.btn_location;
      TextView btnLocation = rootView.findViewById(id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.et_title;
      EmojiEditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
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

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup for the scroll view: the root itself fills that role, so it can never be
      // reported missing, and a root of another class fails here with ClassCastException before
      // the constructor runs.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentPublishArticleBinding((NestedScrollView) rootView, bannedRules,
          btnEditCover, btnLocation, etTitle, ivCover, labelContainer, recyclerView, scrollView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the id
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
