/*
 * Wraps the activity_switch_account layout. It holds a LinearLayout root, an ImageView, a
 * RecyclerView and a nested IncludeNavBarActionTextBinding for the included bar. inflate hands the
 * root to bind, which checks the three ids in order and stops at the first absent one. The failing
 * id is then reported by resource name in a NullPointerException.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivitySwitchAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddAccount;

  /**
   * Uses a different nested binding class from the sign screen even though the include id is the
   * same. The bar's views are read as fields of this object.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySwitchAccountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddAccount, @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAddAccount = btnAddAccount;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwitchAccountBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_add_account;
      // A view under this id of any class other than ImageView or a subclass throws
      // ClassCastException here.
      ImageView btnAddAccount = (ImageView) rootView.findViewById(id);
      if (btnAddAccount == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Runs before recycler_view is searched, so an exception from the nested bind surfaces even
      // when the recycler view is also absent.
      IncludeNavBarActionTextBinding binding_includeNavBar =
          IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast happens last, after all three lookups succeed.
      return new ActivitySwitchAccountBinding((LinearLayout) rootView, btnAddAccount,
          binding_includeNavBar, recyclerView);
    }
    // A missing recycler view gives, for example, "com.rentetec.xkapp:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
