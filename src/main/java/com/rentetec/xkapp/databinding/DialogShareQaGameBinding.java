/*
 * Binds the dialog_share_qa_game layout, whose top element is a NestedScrollView, to a holder of
 * final view references. The inflate overloads build the tree and pass it to bind. bind resolves
 * eight children by id in a fixed order and aborts at the first missing one with a
 * NullPointerException naming it. It reuses the root itself as tvScroll instead of searching for
 * it.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogShareQaGameBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnWechat;

    @NonNull
    public final TextView btnWechatCircle;

    @NonNull
    public final LinearLayout clShareImage;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final ImageView tvBgImg;

    @NonNull
    public final ImageView tvBgImg2;

    @NonNull
    public final LinearLayout tvLinear;

    /**
     * The same object as rootView, because bind fills it from the root rather than from a lookup;
     * getRoot() and tvScroll therefore return one instance.
     */
    @NonNull
    public final NestedScrollView tvScroll;

    /**
     * Private, so instances come only from bind, after every lookup has passed.
     */
    private DialogShareQaGameBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView btnClose, @NonNull TextView btnWechat,
            @NonNull TextView btnWechatCircle, @NonNull LinearLayout clShareImage,
            @NonNull ImageView ivImage, @NonNull ImageView tvBgImg,
            @NonNull ImageView tvBgImg2, @NonNull LinearLayout tvLinear,
            @NonNull NestedScrollView tvScroll) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnWechat = btnWechat;
        this.btnWechatCircle = btnWechatCircle;
        this.clShareImage = clShareImage;
        this.ivImage = ivImage;
        this.tvBgImg = tvBgImg;
        this.tvBgImg2 = tvBgImg2;
        this.tvLinear = tvLinear;
        this.tvScroll = tvScroll;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareQaGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container-specific layout parameters are applied to the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareQaGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached even when attaching, so the object given to bind is the root, not the
        // parent; addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_share_qa_game, parent, false);
        // Calling with attachToParent true and a null parent fails here, since addView needs a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareQaGameBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the failing view for the
        // message after the block.
        missingId: {
            id = R.id.btn_close;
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
            // Typed as a LinearLayout whatever its name; the view with this id must be one, or the
            // assignment throws ClassCastException.
            LinearLayout clShareImage = rootView.findViewById(id);
            if (clShareImage == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = rootView.findViewById(id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_bg_img;
            ImageView tvBgImg = rootView.findViewById(id);
            if (tvBgImg == null) {
                break missingId;
            }

            id = R.id.tv_bg_img2;
            ImageView tvBgImg2 = rootView.findViewById(id);
            if (tvBgImg2 == null) {
                break missingId;
            }

            id = R.id.tv_linear;
            LinearLayout tvLinear = rootView.findViewById(id);
            if (tvLinear == null) {
                break missingId;
            }

            // No lookup here; the cast throws ClassCastException if the layout's top element is
            // not a NestedScrollView, and it runs only after all eight lookups have passed.
            NestedScrollView tvScroll = (NestedScrollView) rootView;

            return new DialogShareQaGameBinding((NestedScrollView) rootView, btnClose, btnWechat,
                    btnWechatCircle, clShareImage, ivImage, tvBgImg, tvBgImg2, tvLinear, tvScroll);
        }
        // Turns the recorded id into its resource name so the exception says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
