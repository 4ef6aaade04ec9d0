/*
 * Wraps the item_vote_article layout, whose LinearLayout root has no child IDs to look up. bind
 * only rejects a null root and casts it, so an instance exposes nothing but getRoot.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemVoteArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemVoteArticleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its root is returned. Attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_vote_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteArticleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to find, this cast is the only check on the layout. A root that is not a
    // LinearLayout throws ClassCastException.
    return new ItemVoteArticleBinding((LinearLayout) rootView);
  }
}
