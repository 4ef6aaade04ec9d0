/*
 * Inflates or wraps the dialog_level_3 layout and hands out its eight required child views, three
 * of them RecyclerViews, as non-null fields on a ConstraintLayout root. The inflate overloads
 * funnel into bind, which checks each id in a set order. It builds the instance only when all are
 * present, and otherwise throws with the name of the first absent id.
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

public final class DialogLevel3Binding implements ViewBinding {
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
  public final RecyclerView recyclerView3rd;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  private DialogLevel3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView1st,
      @NonNull RecyclerView recyclerView2nd, @NonNull RecyclerView recyclerView3rd,
      @NonNull ConstraintLayout rlTitle, @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llContent = llContent;
    this.recyclerView1st = recyclerView1st;
    this.recyclerView2nd = recyclerView2nd;
    this.recyclerView3rd = recyclerView3rd;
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
  public static DialogLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the returned root stands alone until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so it always returns the layout root itself for
    // bind; the parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_level_3, parent, false);
    // Calls addView on parent, so passing true with a null parent fails here before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevel3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The shared id is set before every lookup, which lets the error path below report whichever
    // view caused the early exit from the block.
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

      // recycler_view_3rd is checked after the first two lists, so if both recycler_view_2nd and
      // it are absent, only recycler_view_2nd is named.
      id = R.id.recycler_view_3rd;
      RecyclerView recyclerView3rd = rootView.findViewById(id);
      if (recyclerView3rd == null) {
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

      // All eight views were found when control gets here; the cast requires the root view to be a
      // ConstraintLayout.
      return new DialogLevel3Binding((ConstraintLayout) rootView, btnClose, llContent,
          recyclerView1st, recyclerView2nd, recyclerView3rd, rlTitle, tvEmpty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
