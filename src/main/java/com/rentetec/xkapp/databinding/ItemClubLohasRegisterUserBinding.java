/*
 * Binds the item_club_lohas_register_user layout to typed fields. The inflate overloads build the
 * view tree and hand it to bind, which looks up the name field, the phone number field and the
 * gender text by ID under the root. It stores them with the root, so callers read the public final
 * fields instead of calling findViewById themselves. The references never change after
 * construction.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ItemClubLohasRegisterUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView tvGender;

  private ItemClubLohasRegisterUserBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull EditText etPhoneNumber, @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubLohasRegisterUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubLohasRegisterUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_club_lohas_register_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubLohasRegisterUserBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, on the first missing view, the break leaves id naming
    // that view for the error message.
    missingId: {
      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = rootView.findViewById(id);
      if (tvGender == null) {
        break missingId;
      }

      return new ItemClubLohasRegisterUserBinding((LinearLayout) rootView, etName, etPhoneNumber,
          tvGender);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
