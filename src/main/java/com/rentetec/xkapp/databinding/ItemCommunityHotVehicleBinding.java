/*
 * Gives typed access to the banner, enter button and title row of the item_community_hot_vehicle
 * layout. Both inflate overloads build the view tree and pass its root to bind. bind resolves each
 * child by id and either returns an instance with every field set or throws NullPointerException
 * naming the first id it could not find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.youth.banner.Banner;

public final class ItemCommunityHotVehicleBinding implements ViewBinding {
  /**
   * Top of the layout, returned by getRoot. bind casts the passed view to ConstraintLayout, so a
   * layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final RelativeLayout rlTitle;

  private ItemCommunityHotVehicleBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView btnEnter, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnEnter = btnEnter;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityHotVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityHotVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes become layout
    // params suited to parent. Attaching is done separately below, so attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_community_hot_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityHotVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break reports the missing view.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      ImageView btnEnter = (ImageView) rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      return new ItemCommunityHotVehicleBinding((ConstraintLayout) rootView, banner, btnEnter,
          rlTitle);
    }
    // Reached only through a break, while id still holds the lookup that failed; a missing
    // btn_enter gives a message ending in a resource name such as <package>:id/btn_enter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
