/*
 * Wraps an inflated prize-details row so callers reach its eight text views through final fields
 * instead of searching the tree each time. Both inflate overloads build the item_prize_details
 * layout and pass its root to bind. bind resolves every child id once, checks each is present, and
 * builds the holder. bind can also be called directly on a tree inflated elsewhere, and after
 * construction the object only holds references.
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

public final class ItemPrizeDetailsBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so a layout whose root is not a LinearLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivity;

  @NonNull
  public final TextView tvHarvestAddress;

  @NonNull
  public final TextView tvInputActivity;

  @NonNull
  public final TextView tvInputHarvestAddress;

  @NonNull
  public final TextView tvInputPrize;

  @NonNull
  public final TextView tvInputTime;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvTime;

  /**
   * Private so instances come only from bind, which has already confirmed every view is non-null.
   */
  private ItemPrizeDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivity,
      @NonNull TextView tvHarvestAddress, @NonNull TextView tvInputActivity,
      @NonNull TextView tvInputHarvestAddress, @NonNull TextView tvInputPrize,
      @NonNull TextView tvInputTime, @NonNull TextView tvPrize, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvActivity = tvActivity;
    this.tvHarvestAddress = tvHarvestAddress;
    this.tvInputActivity = tvInputActivity;
    this.tvInputHarvestAddress = tvInputHarvestAddress;
    this.tvInputPrize = tvInputPrize;
    this.tvInputTime = tvInputTime;
    this.tvPrize = tvPrize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned rather than the parent,
    // and the parent still supplies layout params. Attaching is done by hand afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_prize_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // view; the return inside the block runs only when all eight are found.
    missingId: {
      id = R.id.tv_activity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      id = R.id.tv_harvest_address;
      TextView tvHarvestAddress = rootView.findViewById(id);
      if (tvHarvestAddress == null) {
        break missingId;
      }

      id = R.id.tv_input_activity;
      TextView tvInputActivity = rootView.findViewById(id);
      if (tvInputActivity == null) {
        break missingId;
      }

      id = R.id.tv_input_harvest_address;
      TextView tvInputHarvestAddress = rootView.findViewById(id);
      if (tvInputHarvestAddress == null) {
        break missingId;
      }

      id = R.id.tv_input_prize;
      TextView tvInputPrize = rootView.findViewById(id);
      if (tvInputPrize == null) {
        break missingId;
      }

      id = R.id.tv_input_time;
      TextView tvInputTime = rootView.findViewById(id);
      if (tvInputTime == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemPrizeDetailsBinding((LinearLayout) rootView, tvActivity, tvHarvestAddress,
          tvInputActivity, tvInputHarvestAddress, tvInputPrize, tvInputTime, tvPrize, tvTime);
    }
    // Example: if only tv_prize is absent, id still holds R.id.tv_prize and the message ends with
    // its full name in package:id/tv_prize form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
