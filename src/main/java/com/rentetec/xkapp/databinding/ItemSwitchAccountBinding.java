/*
 * Binds the item_switch_account layout to typed fields. inflate builds the layout and passes its
 * root to bind, or a caller calls bind directly on a root it already has. bind finds the switch
 * button and the two text views by ID and builds the instance only if all three are found, so each
 * public field is non-null once an instance exists.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemSwitchAccountBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to LinearLayout, so a root of any other class
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final TextView tvLoginType;

  @NonNull
  public final TextView tvPhone;

  private ItemSwitchAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnSwitch,
      @NonNull TextView tvLoginType, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btnSwitch = btnSwitch;
    this.tvLoginType = tvLoginType;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwitchAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the parent supply layout params, and the
    // call returns the layout's own root rather than parent. That root is what bind needs. When
    // attachToParent is true, parent must be non-null, because the root is then added to it by
    // hand.
    View root = inflater.inflate(R.layout.item_switch_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitchAccountBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and skips the return. id still holds the ID tried
    // last, so the exception names the first missing view. For example, if tv_login_type is
    // absent, the message ends in "id/tv_login_type".
    missingId: {
      id = R.id.btn_switch;
      ImageView btnSwitch = rootView.findViewById(id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.tv_login_type;
      TextView tvLoginType = rootView.findViewById(id);
      if (tvLoginType == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ItemSwitchAccountBinding((LinearLayout) rootView, btnSwitch, tvLoginType, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
