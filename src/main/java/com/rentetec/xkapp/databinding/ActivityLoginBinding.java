/*
 * Binds the login screen's layout to typed view fields. Both inflate methods build the tree from
 * R.layout.activity_login and hand its root to bind, which looks up sixteen child views by ID and
 * passes them, with the root, to the private constructor. Callers may instead call bind directly
 * on a tree they already have, so every path ends in the same lookups and fails the same way when
 * an ID is absent. The resulting object only holds references, and getRoot returns the
 * ConstraintLayout at the top of the tree.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.vcedittext.VerificationCodeEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout; bind casts the given root to that type to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout flInputWrap;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout layoutPhoneNumber;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llProtocolWrap;

  @NonNull
  public final CheckedTextView tvCheck;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLoginTime;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvRegisterLogin;

  /**
   * findViewById is generic, so the assignment in bind casts the found view to this custom widget;
   * the view with this ID must be that class or a subclass, or bind throws ClassCastException
   * instead of the missing-ID exception.
   */
  @NonNull
  public final VerificationCodeEditText vcLoginCode;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnNext, @NonNull EditText etPhoneNumber, @NonNull FrameLayout flInputWrap,
      @NonNull ImageView ivDelete, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout layoutPhoneNumber, @NonNull View line,
      @NonNull LinearLayout llProtocolWrap, @NonNull CheckedTextView tvCheck,
      @NonNull TextView tvHint, @NonNull TextView tvLoginTime, @NonNull TextView tvProtocol,
      @NonNull TextView tvRegisterLogin, @NonNull VerificationCodeEditText vcLoginCode,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnNext = btnNext;
    this.etPhoneNumber = etPhoneNumber;
    this.flInputWrap = flInputWrap;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.line = line;
    this.llProtocolWrap = llProtocolWrap;
    this.tvCheck = tvCheck;
    this.tvHint = tvHint;
    this.tvLoginTime = tvLoginTime;
    this.tvProtocol = tvProtocol;
    this.tvRegisterLogin = tvRegisterLogin;
    this.vcLoginCode = vcLoginCode;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the returned root is detached and gets no
   * LayoutParams from a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply LayoutParams, and the
    // explicit addView below does the attaching exactly once; parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so when a check breaks out, id still names
    // the view that was not found and can be reported below.
    int id;
    // Every lookup breaks out of this labeled block on null, which skips the constructor call and
    // falls through to the exception. For example, if btn_close is found but btn_next is not, id
    // holds R.id.btn_next at the break and the message names that view; later views are never
    // searched.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fl_input_wrap;
      FrameLayout flInputWrap = rootView.findViewById(id);
      if (flInputWrap == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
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

      id = R.id.ll_protocol_wrap;
      LinearLayout llProtocolWrap = rootView.findViewById(id);
      if (llProtocolWrap == null) {
        break missingId;
      }

      id = R.id.tv_check;
      CheckedTextView tvCheck = rootView.findViewById(id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_login_time;
      TextView tvLoginTime = rootView.findViewById(id);
      if (tvLoginTime == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_register_login;
      TextView tvRegisterLogin = rootView.findViewById(id);
      if (tvRegisterLogin == null) {
        break missingId;
      }

      id = R.id.vc_login_code;
      VerificationCodeEditText vcLoginCode = rootView.findViewById(id);
      if (vcLoginCode == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout, and any other type throws ClassCastException here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnClose, btnNext, etPhoneNumber,
          flInputWrap, ivDelete, ivLogo, layoutPhoneNumber, line, llProtocolWrap, tvCheck, tvHint,
          tvLoginTime, tvProtocol, tvRegisterLogin, vcLoginCode, webView);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name so the
    // NullPointerException message names the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
