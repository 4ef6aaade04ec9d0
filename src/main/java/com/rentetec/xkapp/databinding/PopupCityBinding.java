/*
 * Wraps the city popup layout: a LinearLayout root holding five TextViews, one field for each.
 * Inflating always ends in bind, which finds the five views in a fixed order and only then calls
 * the private constructor. If any view is absent, bind throws a NullPointerException naming that
 * view's resource, so every field of a returned binding is non-null.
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

public final class PopupCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityBeijing;

  @NonNull
  public final TextView tvCityChongqing;

  @NonNull
  public final TextView tvCityGuangzhou;

  @NonNull
  public final TextView tvCityShanghai;

  @NonNull
  public final TextView tvCityShenzhen;

  private PopupCityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCityBeijing,
      @NonNull TextView tvCityChongqing, @NonNull TextView tvCityGuangzhou,
      @NonNull TextView tvCityShanghai, @NonNull TextView tvCityShenzhen) {
    this.rootView = rootView;
    this.tvCityBeijing = tvCityBeijing;
    this.tvCityChongqing = tvCityChongqing;
    this.tvCityGuangzhou = tvCityGuangzhou;
    this.tvCityShanghai = tvCityShanghai;
    this.tvCityShenzhen = tvCityShenzhen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone view with no parent layout params, as a popup's content view would need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately below so the parent can still supply layout params; a null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.popup_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCityBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five steps overwrites id before its lookup. Suppose beijing, chongqing and
    // guangzhou resolve but shanghai does not: the break happens with id set to tv_city_shanghai,
    // and shenzhen is never searched.
    missingId: {
      id = R.id.tv_city_beijing;
      TextView tvCityBeijing = rootView.findViewById(id);
      if (tvCityBeijing == null) {
        break missingId;
      }

      id = R.id.tv_city_chongqing;
      TextView tvCityChongqing = rootView.findViewById(id);
      if (tvCityChongqing == null) {
        break missingId;
      }

      id = R.id.tv_city_guangzhou;
      TextView tvCityGuangzhou = rootView.findViewById(id);
      if (tvCityGuangzhou == null) {
        break missingId;
      }

      id = R.id.tv_city_shanghai;
      TextView tvCityShanghai = rootView.findViewById(id);
      if (tvCityShanghai == null) {
        break missingId;
      }

      id = R.id.tv_city_shenzhen;
      TextView tvCityShenzhen = rootView.findViewById(id);
      if (tvCityShenzhen == null) {
        break missingId;
      }

      // The argument order must follow the constructor's parameters, because all five views share
      // the TextView type and a swap would still compile.
      return new PopupCityBinding((LinearLayout) rootView, tvCityBeijing, tvCityChongqing,
          tvCityGuangzhou, tvCityShanghai, tvCityShenzhen);
    }
    // Turns the numeric ID held at the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
