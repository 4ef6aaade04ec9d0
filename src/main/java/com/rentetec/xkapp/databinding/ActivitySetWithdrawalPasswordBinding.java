/*
 * Connects the activity_set_withdrawal_password layout to typed fields. inflate builds the view
 * tree and passes it to bind, or a caller hands an existing tree straight to bind. bind looks up
 * each required child by ID, wraps the included navigation bar in its own IncludeNavBarBinding,
 * and only then calls the private constructor. As a result, every instance holds all twelve public
 * fields non-null. The fields are final and set once, so a binding stays tied to one view tree.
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
import com.rentetec.xkapp.widget.vcedittext.PwdEditText;

// 类声明，实现了ViewBinding接口，用于视图绑定
public final class ActivitySetWithdrawalPasswordBinding implements ViewBinding {
    // 根视图，为LinearLayout类型
    @NonNull
    private final LinearLayout rootView;

    // 获取验证码按钮
    @NonNull
    public final TextView btnGetVerifyCode;

    /**
     * Found under R.id.btn_revamp; like every public field here, it is assigned once and is never
     * null after bind succeeds.
     */
    @NonNull
    public final TextView btnRevamp;

    // 输入框，用于确认新密码
    @NonNull
    public final PwdEditText editConfirmPassword;

    // 输入框，用于输入第一次密码
    @NonNull
    public final PwdEditText editFirstPwd;

    // 输入框，用于输入验证码
    @NonNull
    public final EditText etVerifyCode;

    // 包含导航栏的布局，使用ViewBinding处理
    @NonNull
    public final IncludeNavBarBinding includeNavBar;

    /**
     * Checked after the navigation bar include, so it is reported missing only when every earlier
     * lookup has succeeded.
     */
    @NonNull
    public final TextView reenter;

    // 提示信息的文本显示框
    @NonNull
    public final TextView tvHint;

    // 显示手机提示的文本显示框
    @NonNull
    public final TextView tvMyPhone;

    // 显示手机号码的文本显示框
    @NonNull
    public final TextView tvPhoneNumber;

    // 显示时间的文本显示框
    @NonNull
    public final TextView tvTime;

    /**
     * Declared as a plain View, so a caller needing a specific widget type must cast it.
     */
    @NonNull
    public final View tvView;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument;
     * the constructor stores the references with no checks of its own.
     */
    private ActivitySetWithdrawalPasswordBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView btnGetVerifyCode,
            @NonNull TextView btnRevamp,
            @NonNull PwdEditText editConfirmPassword,
            @NonNull PwdEditText editFirstPwd,
            @NonNull EditText etVerifyCode,
            @NonNull IncludeNavBarBinding includeNavBar,
            @NonNull TextView reenter,
            @NonNull TextView tvHint,
            @NonNull TextView tvMyPhone,
            @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvTime,
            @NonNull View tvView) {
        this.rootView = rootView;
        this.btnGetVerifyCode = btnGetVerifyCode;
        this.btnRevamp = btnRevamp;
        this.editConfirmPassword = editConfirmPassword;
        this.editFirstPwd = editFirstPwd;
        this.etVerifyCode = etVerifyCode;
        this.includeNavBar = includeNavBar;
        this.reenter = reenter;
        this.tvHint = tvHint;
        this.tvMyPhone = tvMyPhone;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTime = tvTime;
        this.tvView = tvView;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout; this is the same object bind
     * received and cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySetWithdrawalPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the root unattached and without layout params from a
        // parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySetWithdrawalPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned root is the layout's own view rather
        // than the parent; a non-null parent is still used to build layout params.
        View root = inflater.inflate(R.layout.activity_set_withdrawal_password, parent, false);
        // Attaching happens by hand after inflation; a true flag needs a non-null parent, because
        // addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySetWithdrawalPasswordBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by its ID.
        int id;
        // Each failed check breaks out of this labeled block with id still holding the failing ID;
        // success returns from inside, so the code after the block runs only on a miss. Example:
        // if tv_hint and tv_time are both absent, the break at tv_hint fires first and tv_hint is
        // the ID reported.
        missingId: {
            id = R.id.btn_get_verify_code;
            TextView btnGetVerifyCode = rootView.findViewById(id);
            if (btnGetVerifyCode == null) {
                break missingId;
            }

            id = R.id.btn_revamp;
            TextView btnRevamp = rootView.findViewById(id);
            if (btnRevamp == null) {
                break missingId;
            }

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

            id = R.id.et_verify_code;
            EditText etVerifyCode = rootView.findViewById(id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.include_nav_bar;
            View includeNavBar = rootView.findViewById(id);
            if (includeNavBar == null) {
                break missingId;
            }
            // The include's view is wrapped in its own binding at once, before the remaining
            // lookups run.
            IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

            id = R.id.reenter;
            TextView reenter = rootView.findViewById(id);
            if (reenter == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = rootView.findViewById(id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_my_phone;
            TextView tvMyPhone = rootView.findViewById(id);
            if (tvMyPhone == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = rootView.findViewById(id);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_view;
            View tvView = rootView.findViewById(id);
            if (tvView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here,
            // even after all lookups pass.
            return new ActivitySetWithdrawalPasswordBinding((LinearLayout) rootView, btnGetVerifyCode,
                    btnRevamp, editConfirmPassword, editFirstPwd, etVerifyCode, binding_includeNavBar,
                    reenter, tvHint, tvMyPhone, tvPhoneNumber, tvTime, tvView);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows a readable ID instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
