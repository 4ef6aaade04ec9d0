/*
 * Binds the vote widget's views inside a parent the caller provides: a RecyclerView and two
 * TextViews. Unlike a detached inflate, inflate here adds the layout's content straight into the
 * parent, then binds the parent itself. getRoot therefore returns that parent rather than a view
 * made for this binding.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class WidgetVoteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerViewVote;

  @NonNull
  public final TextView tvVoteLabel;

  @NonNull
  public final TextView tvVoteStatus;

  private WidgetVoteViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerViewVote,
      @NonNull TextView tvVoteLabel, @NonNull TextView tvVoteStatus) {
    this.rootView = rootView;
    this.recyclerViewVote = recyclerViewVote;
    this.tvVoteLabel = tvVoteLabel;
    this.tvVoteStatus = tvVoteStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent for null before inflating and names the exception "parent", because the layout
    // cannot be added without a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent when parent is non-null.
    // Bind then searches parent, so views already in parent with the same IDs could be found by
    // these lookups.
    inflater.inflate(R.layout.widget_vote_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetVoteViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recycler_view_vote, then tv_vote_label, then tv_vote_status. The first absent
    // one ends the block with its ID kept in id.
    missingId: {
      id = R.id.recycler_view_vote;
      RecyclerView recyclerViewVote = rootView.findViewById(id);
      if (recyclerViewVote == null) {
        break missingId;
      }

      id = R.id.tv_vote_label;
      TextView tvVoteLabel = rootView.findViewById(id);
      if (tvVoteLabel == null) {
        break missingId;
      }

      id = R.id.tv_vote_status;
      TextView tvVoteStatus = rootView.findViewById(id);
      if (tvVoteStatus == null) {
        break missingId;
      }

      // No cast is needed because rootView is stored as a plain View, so any container type works
      // as the root.
      return new WidgetVoteViewBinding(rootView, recyclerViewVote, tvVoteLabel, tvVoteStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
