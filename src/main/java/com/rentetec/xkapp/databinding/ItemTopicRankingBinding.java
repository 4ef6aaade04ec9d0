/*
 * Binds the item_topic_ranking layout, whose root is a ConstraintLayout, to an expand/collapse
 * image, a rounded header image and a LinearLayout container. inflate builds the layout and passes
 * its root to bind. bind confirms all three IDs exist below that root before constructing the
 * binding, so the fields are never null. A missing ID ends the lookup and raises an exception that
 * names it.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemTopicRankingBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so binding a view of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnExpandCollapse;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final LinearLayout rankingContainer;

  private ItemTopicRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnExpandCollapse, @NonNull RoundedImageView ivHeader,
      @NonNull LinearLayout rankingContainer) {
    this.rootView = rootView;
    this.btnExpandCollapse = btnExpandCollapse;
    this.ivHeader = ivHeader;
    this.rankingContainer = rankingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, not parent. Attaching is then done by
    // hand only when asked, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_topic_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicRankingBinding bind(@NonNull View rootView) {
    int id;
    // Checks go btn_expand_collapse, then iv_header, then ranking_container. Only the first
    // missing one is reported, since the break skips the later lookups.
    missingId: {
      id = R.id.btn_expand_collapse;
      ImageView btnExpandCollapse = rootView.findViewById(id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ranking_container;
      LinearLayout rankingContainer = rootView.findViewById(id);
      if (rankingContainer == null) {
        break missingId;
      }

      return new ItemTopicRankingBinding((ConstraintLayout) rootView, btnExpandCollapse, ivHeader,
          rankingContainer);
    }
    // id is the value assigned just before the failed lookup, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
