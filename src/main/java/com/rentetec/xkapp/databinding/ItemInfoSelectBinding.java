/*
 * Wraps an item_info_select layout whose root is a single TextView. No children are looked up:
 * bind rejects a null view and casts the root, and the two inflate methods simply feed the
 * inflated view into bind.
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

public final class ItemInfoSelectBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemInfoSelectBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the inflated TextView, not parent. When attachToParent is
    // true, parent must be non-null because it receives addView.
    View root = inflater.inflate(R.layout.item_info_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoSelectBinding bind(@NonNull View rootView) {
    // A null view is turned into a NullPointerException carrying "rootView" instead of failing
    // later inside the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or this cast throws ClassCastException.
    return new ItemInfoSelectBinding((TextView) rootView);
  }
}
