/*
 * Connects the item_ranking layout to typed references for its LinearLayout root and three text
 * views. inflate creates the view tree and delegates to bind, which finds each child by id in a
 * fixed order and throws as soon as one is absent. The returned object just holds the found views.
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

public final class ItemRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRankingContent;

  @NonNull
  public final TextView tvRankingNumber;

  @NonNull
  public final TextView tvRankingSub;

  private ItemRankingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRankingContent, @NonNull TextView tvRankingNumber,
      @NonNull TextView tvRankingSub) {
    this.rootView = rootView;
    this.tvRankingContent = tvRankingContent;
    this.tvRankingNumber = tvRankingNumber;
    this.tvRankingSub = tvRankingSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is laid out without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself. When attachToParent is true,
    // the root is added by hand, which needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup jumps past the return to the error code, and id still holds the id that
    // failed.
    missingId: {
      id = R.id.tv_ranking_content;
      TextView tvRankingContent = (TextView) rootView.findViewById(id);
      if (tvRankingContent == null) {
        break missingId;
      }

      id = R.id.tv_ranking_number;
      TextView tvRankingNumber = (TextView) rootView.findViewById(id);
      if (tvRankingNumber == null) {
        break missingId;
      }

      id = R.id.tv_ranking_sub;
      TextView tvRankingSub = (TextView) rootView.findViewById(id);
      if (tvRankingSub == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though every child
      // was found.
      return new ItemRankingBinding((LinearLayout) rootView, tvRankingContent, tvRankingNumber,
          tvRankingSub);
    }
    // If both tv_ranking_number and tv_ranking_sub are absent, only tv_ranking_number is named,
    // because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
