/*
 * Wraps an item_info layout whose root is itself a TextView, so there are no children to look up.
 * bind only checks for null and casts the root, and getRoot() is the single view callers use.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemInfoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemInfoBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the TextView itself rather than parent, which the cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root of item_info is not a TextView, this cast throws ClassCastException.
    return new ItemInfoBinding((TextView) rootView);
  }
}
