/*
 * Holds typed references to the views of the grid_item_label layout: a LinearLayout root with two
 * TextViews. Both inflate methods end in bind, which can also be called on a root inflated
 * elsewhere. bind looks up each required child and fails fast if one is absent.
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

@SuppressWarnings("ALL")
public final class GridItemLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseNumber;

  private GridItemLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvUseNumber) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvUseNumber = tvUseNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.grid_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemLabelBinding bind(@NonNull View rootView) {
    // After a break, id holds the first ID that was not found (tv_name is checked before
    // tv_use_number), and the thrown message names it.
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_use_number;
      TextView tvUseNumber = rootView.findViewById(id);
      if (tvUseNumber == null) {
        break missingId;
      }

      return new GridItemLabelBinding((LinearLayout) rootView, tvName, tvUseNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
