/*
 * Builds a binding for a list row whose LinearLayout root holds four TextViews. inflate creates
 * the row from its layout and delegates to bind. bind looks each view up by id in a fixed order
 * and builds the binding only once all four are found. The first absent view ends the search and
 * is reported by resource name in a NullPointerException. The binding keeps these references, so
 * callers never repeat the lookups.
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

public final class ItemBankCardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBankCardDefault;

  @NonNull
  public final TextView btnBankCardUnbind;

  @NonNull
  public final TextView tvBankCardName;

  @NonNull
  public final TextView tvBankCardNumber;

  private ItemBankCardListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnBankCardDefault, @NonNull TextView btnBankCardUnbind,
      @NonNull TextView tvBankCardName, @NonNull TextView tvBankCardNumber) {
    this.rootView = rootView;
    this.btnBankCardDefault = btnBankCardDefault;
    this.btnBankCardUnbind = btnBankCardUnbind;
    this.tvBankCardName = tvBankCardName;
    this.tvBankCardNumber = tvBankCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached row. With a null parent the inflater has no parent to take layout params
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when the caller asked to attach, lets the root get params generated
    // by parent without being added yet. The manual addView then does the attaching and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_bank_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardListBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Checks run in the order the fields are declared. If several views are absent, only the first
    // one in this sequence reaches the exception.
    missingId: {
      TextView btnBankCardDefault = rootView.findViewById(R.id.btn_bank_card_default);
      if (btnBankCardDefault == null) {
        id = R.id.btn_bank_card_default;
        break missingId;
      }
      TextView btnBankCardUnbind = rootView.findViewById(R.id.btn_bank_card_unbind);
      if (btnBankCardUnbind == null) {
        id = R.id.btn_bank_card_unbind;
        break missingId;
      }
      TextView tvBankCardName = rootView.findViewById(R.id.tv_bank_card_name);
      if (tvBankCardName == null) {
        id = R.id.tv_bank_card_name;
        break missingId;
      }
      TextView tvBankCardNumber = rootView.findViewById(R.id.tv_bank_card_number);
      if (tvBankCardNumber == null) {
        id = R.id.tv_bank_card_number;
        break missingId;
      }
      // The cast expects the layout root to be a LinearLayout. Any other root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ItemBankCardListBinding((LinearLayout) rootView, btnBankCardDefault,
          btnBankCardUnbind, tvBankCardName, tvBankCardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
