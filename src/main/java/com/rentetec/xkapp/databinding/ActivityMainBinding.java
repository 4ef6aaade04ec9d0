/*
 * Gives typed access to the main screen's views, so each one is looked up only once. Both inflate
 * overloads build the view tree from the main layout and pass its top view to bind. Bind finds
 * each required view by id and either returns a binding holding all seven or throws, naming the
 * first view it could not find.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.LottieTabView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the layout's own top view, never the parent
   * passed to inflate.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPublish;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final LottieTabView tabExplore;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final LottieTabView tabLife;

  @NonNull
  public final LottieTabView tabMine;

  @NonNull
  public final LottieTabView tabVehicle;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPublish,
      @NonNull FrameLayout flMain, @NonNull LottieTabView tabExplore,
      @NonNull ConstraintLayout tabLayout, @NonNull LottieTabView tabLife,
      @NonNull LottieTabView tabMine, @NonNull LottieTabView tabVehicle) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.flMain = flMain;
    this.tabExplore = tabExplore;
    this.tabLayout = tabLayout;
    this.tabLife = tabLife;
    this.tabMine = tabMine;
    this.tabVehicle = tabVehicle;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers can use the root as a
   * LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, and it makes inflate return the new
    // view rather than parent; the view is then added by hand, so root stays the layout's top
    // view. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that found nothing;
    // lookups stop at the first miss, in the order written.
    missingId: {
      id = R.id.btn_publish;
      ImageView btnPublish = rootView.findViewById(id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.fl_main;
      FrameLayout flMain = rootView.findViewById(id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.tab_explore;
      LottieTabView tabExplore = rootView.findViewById(id);
      if (tabExplore == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_life;
      LottieTabView tabLife = rootView.findViewById(id);
      if (tabLife == null) {
        break missingId;
      }

      id = R.id.tab_mine;
      LottieTabView tabMine = rootView.findViewById(id);
      if (tabMine == null) {
        break missingId;
      }

      id = R.id.tab_vehicle;
      LottieTabView tabVehicle = rootView.findViewById(id);
      if (tabVehicle == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, btnPublish, flMain, tabExplore,
          tabLayout, tabLife, tabMine, tabVehicle);
    }
    // Reached only through a break; for example, an absent publish button yields a message ending
    // in id/btn_publish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
