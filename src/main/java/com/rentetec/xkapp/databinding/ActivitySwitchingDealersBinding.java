/*
 * Gives typed, non-null access to the views of the activity_switching_dealers layout, whose root
 * is a LinearLayout. Either inflate method builds the tree and ends in bind, and bind also accepts
 * a tree inflated elsewhere. bind looks up each required view by id, wraps the included navigation
 * bar in its own binding, and creates the instance only after every lookup succeeds, so each
 * public field is set once and is non-null. If a required view is absent, no instance is made and
 * a NullPointerException names the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivitySwitchingDealersBinding implements ViewBinding {
  /**
   * Top of the tree given to bind. bind casts it to LinearLayout, so a tree with any other root
   * type fails with ClassCastException before an instance exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView distance;

  /**
   * Holds the child binding for the included navigation bar, not the bare view, so views inside
   * the include are reached through it.
   */
  @NonNull
  public final IncludeNavSwitchingDealersBinding includeNavBar;

  @NonNull
  public final TextView info;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView relation;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView tvEmpty;

  private ActivitySwitchingDealersBinding(@NonNull LinearLayout rootView,
      @NonNull TextView company, @NonNull TextView distance,
      @NonNull IncludeNavSwitchingDealersBinding includeNavBar, @NonNull TextView info,
      @NonNull RecyclerView recyclerView, @NonNull ImageView relation, @NonNull TextView site,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.company = company;
    this.distance = distance;
    this.includeNavBar = includeNavBar;
    this.info = info;
    this.recyclerView = recyclerView;
    this.relation = relation;
    this.site = site;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchingDealersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchingDealersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater never attaches and parent only supplies layout
    // parameters. Attaching happens separately below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_switching_dealers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchingDealersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Storing the id before each search lets a break carry the failing id out of the block.
      // Checks stop at the first gap: if company is found and distance is absent, id holds
      // R.id.distance and the later views are never looked up.
      id = R.id.company;
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include's view goes to the nested binding's bind, and only that binding is kept.
      IncludeNavSwitchingDealersBinding binding_includeNavBar = IncludeNavSwitchingDealersBinding.bind(includeNavBar);

      id = R.id.info;
      TextView info = rootView.findViewById(id);
      if (info == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relation;
      ImageView relation = rootView.findViewById(id);
      if (relation == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = rootView.findViewById(id);
      if (site == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new ActivitySwitchingDealersBinding((LinearLayout) rootView, company, distance,
          binding_includeNavBar, info, recyclerView, relation, site, tvEmpty);
    }
    // getResourceName gives a package:type/entry name, so a missing distance view produces a
    // message ending in :id/distance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
