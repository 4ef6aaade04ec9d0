/*
 * Holds direct references to the views of the dialog_share_fm_partner layout, so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind looks up each required child by id and stops at the first one that is absent. It then
 * either builds the holder through the private constructor or throws an exception naming the
 * missing id. Every reference is final and set once, so a holder always reflects the single tree
 * it was bound to.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DialogShareFmPartnerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnWechat;

    @NonNull
    public final TextView btnWechatCircle;

    @NonNull
    public final ConstraintLayout clShareImage;

    @NonNull
    public final RoundedImageView ivImage;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvInvitationCode;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only way to get an instance; that guarantees every field was found
     * before construction.
     */
    private DialogShareFmPartnerBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
            @NonNull TextView btnWechat, @NonNull TextView btnWechatCircle,
            @NonNull ConstraintLayout clShareImage, @NonNull RoundedImageView ivImage,
            @NonNull ImageView ivQrCode, @NonNull LinearLayout llInfo,
            @NonNull TextView tvDescription, @NonNull TextView tvInvitationCode,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnWechat = btnWechat;
        this.btnWechatCircle = btnWechatCircle;
        this.clShareImage = clShareImage;
        this.ivImage = ivImage;
        this.ivQrCode = ivQrCode;
        this.llInfo = llInfo;
        this.tvDescription = tvDescription;
        this.tvInvitationCode = tvInvitationCode;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareFmPartnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters are not resolved against any
        // container; use the three-argument form when the eventual parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareFmPartnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the root by hand below, so bind
        // receives the layout root itself rather than the parent that inflate would return when
        // attaching; the parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.dialog_share_fm_partner, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareFmPartnerBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so on any break the code after this
        // block knows which view was absent; for example, if btn_wechat is missing, id still holds
        // R.id.btn_wechat when the block exits.
        missingId: {
            id = R.id.btn_close;
            // findViewById searches rootView and all its descendants, so nesting depth does not
            // matter; a match of another view class fails with ClassCastException on this
            // assignment.
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_wechat;
            TextView btnWechat = rootView.findViewById(id);
            if (btnWechat == null) {
                break missingId;
            }

            id = R.id.btn_wechat_circle;
            TextView btnWechatCircle = rootView.findViewById(id);
            if (btnWechatCircle == null) {
                break missingId;
            }

            id = R.id.cl_share_image;
            ConstraintLayout clShareImage = rootView.findViewById(id);
            if (clShareImage == null) {
                break missingId;
            }

            id = R.id.iv_image;
            RoundedImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.iv_qr_code;
            ImageView ivQrCode = rootView.findViewById(id);
            if (ivQrCode == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = rootView.findViewById(id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_invitation_code;
            TextView tvInvitationCode = rootView.findViewById(id);
            if (tvInvitationCode == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the layout's top
            // element to be a LinearLayout.
            return new DialogShareFmPartnerBinding((LinearLayout) rootView, btnClose, btnWechat,
                    btnWechatCircle, clShareImage, ivImage, ivQrCode, llInfo, tvDescription,
                    tvInvitationCode, tvTitle);
        }
        // Reached only through a break; the label and this local can share a name because Java
        // keeps labels and variables in separate namespaces. getResourceName turns the numeric id
        // into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
