/*
 * Wraps the menu popup layout, in which three TextView buttons sit under a ConstraintLayout root.
 * Each inflate overload passes the new view to bind. Bind looks up the buttons in a fixed order
 * and either returns a binding with every field set or throws naming the missing ID.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCarClub;

  @NonNull
  public final TextView btnLocalCity;

  @NonNull
  public final TextView btnRanking;

  private PopupMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCarClub,
      @NonNull TextView btnLocalCity, @NonNull TextView btnRanking) {
    this.rootView = rootView;
    this.btnCarClub = btnCarClub;
    this.btnLocalCity = btnLocalCity;
    this.btnRanking = btnRanking;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root, as a popup's content view would need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is left to the flag check, which throws
    // at addView when parent is null.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    int id;
    // Order is btn_car_club, btn_local_city, btn_ranking. If btn_local_city is absent, id holds
    // that ID at the break, and btn_ranking is never searched.
    missingId: {
      id = R.id.btn_car_club;
      TextView btnCarClub = rootView.findViewById(id);
      if (btnCarClub == null) {
        break missingId;
      }

      id = R.id.btn_local_city;
      TextView btnLocalCity = rootView.findViewById(id);
      if (btnLocalCity == null) {
        break missingId;
      }

      id = R.id.btn_ranking;
      TextView btnRanking = rootView.findViewById(id);
      if (btnRanking == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a ConstraintLayout for the
      // cast.
      return new PopupMenuBinding((ConstraintLayout) rootView, btnCarClub, btnLocalCity, btnRanking);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
