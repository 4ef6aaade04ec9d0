/*
 * Binds the first-password layout, activity_set_first_password, to its two buttons, two
 * PwdEditText inputs, a hint text, two linear containers and an included navigation bar with
 * action text. inflate builds the tree and passes it to bind. bind resolves eight views in a fixed
 * order, wraps the include in its own binding, and throws with the resource name of the first view
 * not found. The resulting object only carries those references and holds no other state.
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
import com.rentetec.xkapp.widget.vcedittext.PwdEditText;

public final class ActivitySetFirstPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnForgetPassword;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Custom input type from the app's widget package; bind assigns the findViewById result straight
   * to PwdEditText, so the view with this ID must be one.
   */
  @NonNull
  public final PwdEditText editConfirmPassword;

  @NonNull
  public final PwdEditText editFirstPwd;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final TextView tvHint;

  /**
   * Typed as LinearLayout; tvPwdLiner2 is a second, separate container found by its own ID.
   */
  @NonNull
  public final LinearLayout tvPwdLiner;

  @NonNull
  public final LinearLayout tvPwdLiner2;

  /**
   * Parameter order mirrors the locals in bind; editConfirmPassword and editFirstPwd share a type,
   * so a swap would compile yet bind the wrong inputs.
   */
  private ActivitySetFirstPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnForgetPassword, @NonNull TextView btnSubmit,
      @NonNull PwdEditText editConfirmPassword, @NonNull PwdEditText editFirstPwd,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull TextView tvHint,
      @NonNull LinearLayout tvPwdLiner, @NonNull LinearLayout tvPwdLiner2) {
    this.rootView = rootView;
    this.btnForgetPassword = btnForgetPassword;
    this.btnSubmit = btnSubmit;
    this.editConfirmPassword = editConfirmPassword;
    this.editFirstPwd = editFirstPwd;
    this.includeNavBar = includeNavBar;
    this.tvHint = tvHint;
    this.tvPwdLiner = tvPwdLiner;
    this.tvPwdLiner2 = tvPwdLiner2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetFirstPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetFirstPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root even when a parent is
    // given; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_set_first_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetFirstPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.btn_forget_password;
      TextView btnForgetPassword = rootView.findViewById(id);
      if (btnForgetPassword == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // edit_confirm_password is checked before edit_first_pwd, so if both are absent the message
      // names the confirm field.
      id = R.id.edit_confirm_password;
      PwdEditText editConfirmPassword = rootView.findViewById(id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_first_pwd;
      PwdEditText editFirstPwd = rootView.findViewById(id);
      if (editFirstPwd == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_liner;
      LinearLayout tvPwdLiner = rootView.findViewById(id);
      if (tvPwdLiner == null) {
        break missingId;
      }

      id = R.id.tv_pwd_liner2;
      LinearLayout tvPwdLiner2 = rootView.findViewById(id);
      if (tvPwdLiner2 == null) {
        break missingId;
      }

      // Reached only with all eight views found; the layout's root must be a LinearLayout for this
      // cast.
      return new ActivitySetFirstPasswordBinding((LinearLayout) rootView, btnForgetPassword,
          btnSubmit, editConfirmPassword, editFirstPwd, binding_includeNavBar, tvHint, tvPwdLiner,
          tvPwdLiner2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
