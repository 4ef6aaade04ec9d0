/*
 * Binds the item_vote_option layout, a FrameLayout root holding a ProgressBar and three text
 * views. inflate creates the layout and passes it to bind. bind finds each of the four views by ID
 * and constructs the binding only if all are found, so each field is non-null. A missing ID aborts
 * with an exception naming that ID.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemVoteOptionBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind, so a root of another class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNumber;

  private ItemVoteOptionBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvCheck, @NonNull TextView tvContent, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCheck = tvCheck;
    this.tvContent = tvContent;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVoteOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root rather than parent. Attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_vote_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVoteOptionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progress_bar, tv_check, tv_content, tv_number. The first one
    // returning null breaks out with id still set to it.
    missingId: {
      id = R.id.progress_bar;
      // A view with this ID that is not a ProgressBar fails with ClassCastException rather than
      // the missing-view exception.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ItemVoteOptionBinding((FrameLayout) rootView, progressBar, tvCheck, tvContent,
          tvNumber);
    }
    // The exception message carries the full resource name of the failed id, such as one ending in
    // "id/tv_check".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
