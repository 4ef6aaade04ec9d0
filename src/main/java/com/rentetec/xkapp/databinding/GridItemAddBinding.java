/*
 * Binds the grid_item_add layout, a ConstraintLayout root holding one ImageView with id btn_add.
 * The inflate methods delegate to bind, which returns a binding only if btn_add is found.
 * Otherwise it throws a NullPointerException naming that id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class GridItemAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  /**
   * Private; reached only from bind after btn_add is found.
   */
  private GridItemAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.grid_item_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_add;
      // A view under btn_add that is not an ImageView throws ClassCastException on this
      // assignment.
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new GridItemAddBinding((ConstraintLayout) rootView, btnAdd);
    }
    // With one lookup, the only name this message can carry is the one for btn_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
