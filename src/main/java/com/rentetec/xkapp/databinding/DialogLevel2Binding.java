/*
 * Inflates or wraps the dialog_level_2 layout and exposes its seven child views as non-null public
 * fields over a ConstraintLayout root. Both inflate overloads end in bind. bind looks up every
 * required id under the root in a fixed order and either builds the instance or throws, so any
 * instance that exists holds every view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogLevel2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView1st;

  @NonNull
  public final RecyclerView recyclerView2nd;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private DialogLevel2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView1st,
      @NonNull RecyclerView recyclerView2nd, @NonNull ConstraintLayout rlTitle,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llContent = llContent;
    this.recyclerView1st = recyclerView1st;
    this.recyclerView2nd = recyclerView2nd;
    this.rlTitle = rlTitle;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevel2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and does not attach, so the root comes back standalone and the caller
    // must place it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout's own root, which bind needs; a given
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.dialog_level_2, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevel2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores its id before the lookup, so after a break the id still names the view that
    // failed. On success the block returns and the throw is never reached.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.recycler_view_1st;
      RecyclerView recyclerView1st = rootView.findViewById(id);
      if (recyclerView1st == null) {
        break missingId;
      }

      id = R.id.recycler_view_2nd;
      RecyclerView recyclerView2nd = rootView.findViewById(id);
      if (recyclerView2nd == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast needs the layout root to be a
      // ConstraintLayout.
      return new DialogLevel2Binding((ConstraintLayout) rootView, btnClose, llContent,
          recyclerView1st, recyclerView2nd, rlTitle, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only tv_title is absent, the message ends with the full resource name for
    // id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
