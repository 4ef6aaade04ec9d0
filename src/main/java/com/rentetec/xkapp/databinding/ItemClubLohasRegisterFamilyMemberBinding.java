/*
 * Builds a binding for an editable row whose LinearLayout root holds a delete TextView, two
 * EditTexts and a gender TextView. inflate creates the row from its layout and delegates to bind.
 * bind looks up the four children in order and returns a binding only when all are found. The
 * first missing one is reported by resource name in a NullPointerException.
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

public final class ItemClubLohasRegisterFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  /**
   * EditText, not TextView: the view under et_name must be an EditText, or the typed lookup in
   * bind throws ClassCastException.
   */
  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView tvGender;

  private ItemClubLohasRegisterFamilyMemberBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDelete, @NonNull EditText etName, @NonNull EditText etPhoneNumber,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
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
  public static ItemClubLohasRegisterFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubLohasRegisterFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The manual addView below does so and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_club_lohas_register_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubLohasRegisterFamilyMemberBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // The first lookup. A missing delete view is reported even if the views checked after it are
      // also absent.
      TextView btnDelete = rootView.findViewById(R.id.btn_delete);
      if (btnDelete == null) {
        id = R.id.btn_delete;
        break missingId;
      }
      EditText etName = rootView.findViewById(R.id.et_name);
      if (etName == null) {
        id = R.id.et_name;
        break missingId;
      }
      EditText etPhoneNumber = rootView.findViewById(R.id.et_phone_number);
      if (etPhoneNumber == null) {
        id = R.id.et_phone_number;
        break missingId;
      }
      TextView tvGender = rootView.findViewById(R.id.tv_gender);
      if (tvGender == null) {
        id = R.id.tv_gender;
        break missingId;
      }
      // All four views are present here, and the root must be a LinearLayout for the cast to
      // succeed.
      return new ItemClubLohasRegisterFamilyMemberBinding((LinearLayout) rootView, btnDelete, etName,
          etPhoneNumber, tvGender);
    }
    // Reached only by a break. It turns the recorded id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
