/*
 * Holds the views of one item_list_broad_cast_rooms layout under a ConstraintLayout root. Besides
 * a cover image, three text views and a RelativeLayout, it wraps an included sub-layout in a
 * nested IncludePosterHeader1Binding. bind resolves the children in order and builds that nested
 * binding as soon as its view is found. It throws NullPointerException naming the first missing
 * id, so a returned instance has every field set.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemListBroadCastRoomsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * includeNavBar is a binding object, not a view; the included layout's own views are reached
   * through it.
   */
  @NonNull
  public final IncludePosterHeader1Binding includeNavBar;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView ivLiveNumberPeople;

  @NonNull
  public final TextView ivLiveState;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final RelativeLayout tvLinear;

  private ItemListBroadCastRoomsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludePosterHeader1Binding includeNavBar, @NonNull RoundedImageView ivCover,
      @NonNull TextView ivLiveNumberPeople, @NonNull TextView ivLiveState,
      @NonNull TextView tvLabel, @NonNull RelativeLayout tvLinear) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.ivCover = ivCover;
    this.ivLiveNumberPeople = ivLiveNumberPeople;
    this.ivLiveState = ivLiveState;
    this.tvLabel = tvLabel;
    this.tvLinear = tvLinear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBroadCastRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBroadCastRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the item root for bind; when attachToParent is true, parent
    // must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.item_list_broad_cast_rooms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBroadCastRoomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      // The include is fetched as a plain View because its wrapper type comes from
      // IncludePosterHeader1Binding.bind on the next step.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked, so if a later view is
      // missing this object is simply discarded when the exception is thrown.
      IncludePosterHeader1Binding binding_includeNavBar = IncludePosterHeader1Binding.bind(includeNavBar);

      id = R.id.iv_cover;
      RoundedImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_live_number_people;
      TextView ivLiveNumberPeople = rootView.findViewById(id);
      if (ivLiveNumberPeople == null) {
        break missingId;
      }

      id = R.id.iv_live_state;
      TextView ivLiveState = rootView.findViewById(id);
      if (ivLiveState == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // tv_linear is a RelativeLayout child here, separate from the root, and it is the last
      // lookup; its absence is reported only after every earlier id was found.
      id = R.id.tv_linear;
      RelativeLayout tvLinear = rootView.findViewById(id);
      if (tvLinear == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked, so another root type throws
      // ClassCastException.
      return new ItemListBroadCastRoomsBinding((ConstraintLayout) rootView, binding_includeNavBar,
          ivCover, ivLiveNumberPeople, ivLiveState, tvLabel, tvLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
