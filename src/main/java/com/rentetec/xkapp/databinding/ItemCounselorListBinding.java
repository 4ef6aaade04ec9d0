/*
 * Holds the views of one inflated item_counselor_list layout, whose root is a LinearLayout: a
 * radio button, the company and phone-info text views and the phone-call image. Both inflate
 * methods end in bind, and so does passing an existing view to bind directly. bind looks up each
 * child by id and throws if one is absent, so any instance it returns has every field set.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemCounselorListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton checked;

  @NonNull
  public final TextView counselorCompany;

  @NonNull
  public final ImageView counselorPhoneCall;

  @NonNull
  public final TextView counselorPhoneInfo;

  /**
   * tvLinear is not looked up as a child: bind assigns it the root view itself, so this field and
   * getRoot() refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout tvLinear;

  private ItemCounselorListBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checked,
      @NonNull TextView counselorCompany, @NonNull ImageView counselorPhoneCall,
      @NonNull TextView counselorPhoneInfo, @NonNull LinearLayout tvLinear) {
    this.rootView = rootView;
    this.checked = checked;
    this.counselorCompany = counselorCompany;
    this.counselorPhoneCall = counselorPhoneCall;
    this.counselorPhoneInfo = counselorPhoneInfo;
    this.tvLinear = tvLinear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCounselorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the item's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCounselorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the item's own root rather than parent, which is
    // what bind must search and cast. If attachToParent is true, parent must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.item_counselor_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCounselorListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still holding the view that was not found, so the
    // exception below names the first missing view in lookup order: checked, counselor_company,
    // counselor_phone_call, then counselor_phone_info.
    missingId: {
      id = R.id.checked;
      RadioButton checked = rootView.findViewById(id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.counselor_company;
      TextView counselorCompany = rootView.findViewById(id);
      if (counselorCompany == null) {
        break missingId;
      }

      id = R.id.counselor_phone_call;
      ImageView counselorPhoneCall = rootView.findViewById(id);
      if (counselorPhoneCall == null) {
        break missingId;
      }

      id = R.id.counselor_phone_info;
      TextView counselorPhoneInfo = rootView.findViewById(id);
      if (counselorPhoneInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast with a
      // ClassCastException.
      LinearLayout tvLinear = (LinearLayout) rootView;

      return new ItemCounselorListBinding((LinearLayout) rootView, checked, counselorCompany,
          counselorPhoneCall, counselorPhoneInfo, tvLinear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
