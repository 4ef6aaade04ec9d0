/*
 * Binds the bind-bank-card layout. inflate expands it and passes the root to bind, which looks up
 * seven views by id in a fixed order. The private constructor stores those views, including a
 * nested navigation bar binding, in final fields with the LinearLayout root. A missing id stops
 * the lookup at that view and throws, naming its resource, so a usable binding always has every
 * field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityBindBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText editBankCardNumber;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  /**
   * Typed as TextView despite its prefix, so the view with id iv_uploaded_bank_card_img must be a
   * TextView or a subclass of it, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView ivUploadedBankCardImg;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  /**
   * Declared as plain View, so any view type under id line is accepted. Only its presence is
   * checked.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvBankCardName;

  /**
   * Private, so instances come only from bind after every lookup succeeded.
   */
  private ActivityBindBankCardBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EditText editBankCardNumber, @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull TextView ivUploadedBankCardImg, @NonNull ConstraintLayout layoutPhoneNumber,
      @NonNull View line, @NonNull TextView tvBankCardName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.editBankCardNumber = editBankCardNumber;
    this.includeNavBar = includeNavBar;
    this.ivUploadedBankCardImg = ivUploadedBankCardImg;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.line = line;
    this.tvBankCardName = tvBankCardName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_bank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindBankCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edit_bank_card_number;
      EditText editBankCardNumber = rootView.findViewById(id);
      if (editBankCardNumber == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before
      // iv_uploaded_bank_card_img is checked, so an error inside it takes precedence over later
      // missing ids.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.iv_uploaded_bank_card_img;
      TextView ivUploadedBankCardImg = rootView.findViewById(id);
      if (ivUploadedBankCardImg == null) {
        break missingId;
      }

      id = R.id.layout_phone_number;
      ConstraintLayout layoutPhoneNumber = rootView.findViewById(id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_bank_card_name;
      TextView tvBankCardName = rootView.findViewById(id);
      if (tvBankCardName == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a LinearLayout.
      return new ActivityBindBankCardBinding((LinearLayout) rootView, btnSubmit, editBankCardNumber,
          binding_includeNavBar, ivUploadedBankCardImg, layoutPhoneNumber, line, tvBankCardName);
    }
    // Converts the id saved at the failing check into its resource name. For example, if
    // edit_bank_card_number is absent, the lookup stops there, and that name is reported even when
    // views after it are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
