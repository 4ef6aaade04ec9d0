/*
 * Wraps the item_my_media_image_one layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and passes it to bind. bind
 * resolves each required view by ID, wraps the three included sections in their own bindings, and
 * builds the instance through the private constructor. Every reference it holds points into the
 * single tree that getRoot returns.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemMyMediaImageOneBinding implements ViewBinding {
    /**
     * Private, so callers reach the inflated tree only through getRoot, which satisfies the
     * ViewBinding contract.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnActionBottom;

    @NonNull
    public final FrameLayout flContentWrap;

    /**
     * Nested binding already resolved against the included subtree, so the footer's own views come
     * from it rather than from lookups on this root.
     */
    @NonNull
    public final IncludePosterFooterBinding includePosterFooter;

    @NonNull
    public final IncludePosterHeaderBinding includePosterHeader;

    @NonNull
    public final IncludePosterTopCommentBinding includePosterTopComment;

    @NonNull
    public final RoundedImageView ivImage1;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ItemMyMediaImageOneBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionBottom,
            @NonNull FrameLayout flContentWrap, @NonNull IncludePosterFooterBinding includePosterFooter,
            @NonNull IncludePosterHeaderBinding includePosterHeader,
            @NonNull IncludePosterTopCommentBinding includePosterTopComment, @NonNull RoundedImageView ivImage1,
            @NonNull ImageView ivType, @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.btnActionBottom = btnActionBottom;
        this.flContentWrap = flContentWrap;
        this.includePosterFooter = includePosterFooter;
        this.includePosterHeader = includePosterHeader;
        this.includePosterTopComment = includePosterTopComment;
        this.ivImage1 = ivImage1;
        this.ivType = ivType;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyMediaImageOneBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout parameters are not resolved against any container
        // and the result comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMediaImageOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed even when not attaching so the inflater can build layout parameters
        // that fit it; attaching is left to the next step so one path serves both cases.
        View root = inflater.inflate(R.layout.item_my_media_image_one, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMediaImageOneBinding bind(@NonNull View rootView) {
        // Assigned before each findViewById, so when control leaves the block early it still holds
        // the ID of the view that was not found.
        int viewId;
        // A missing view breaks out of this labeled block to the error path below; reaching the
        // return inside means every lookup succeeded.
        missingId: {
        viewId = R.id.btn_action_bottom;
        TextView btnActionBottom = rootView.findViewById(viewId);
        if (btnActionBottom == null) {
            break missingId;
        }

        viewId = R.id.fl_content_wrap;
        FrameLayout flContentWrap = rootView.findViewById(viewId);
        if (flContentWrap == null) {
            break missingId;
        }

        viewId = R.id.include_poster_footer;
        View includePosterFooter = rootView.findViewById(viewId);
        if (includePosterFooter == null) {
            break missingId;
        }
        // Binding the include right away means a view missing inside the footer makes the nested
        // bind throw before the later lookups here run.
        IncludePosterFooterBinding binding_includePosterFooter = IncludePosterFooterBinding.bind(includePosterFooter);

        viewId = R.id.include_poster_header;
        View includePosterHeader = rootView.findViewById(viewId);
        if (includePosterHeader == null) {
            break missingId;
        }
        IncludePosterHeaderBinding binding_includePosterHeader = IncludePosterHeaderBinding.bind(includePosterHeader);

        viewId = R.id.include_poster_top_comment;
        View includePosterTopComment = rootView.findViewById(viewId);
        if (includePosterTopComment == null) {
            break missingId;
        }
        IncludePosterTopCommentBinding binding_includePosterTopComment = IncludePosterTopCommentBinding.bind(includePosterTopComment);

        viewId = R.id.iv_image_1;
        RoundedImageView ivImage1 = rootView.findViewById(viewId);
        if (ivImage1 == null) {
            break missingId;
        }

        viewId = R.id.iv_type;
        ImageView ivType = rootView.findViewById(viewId);
        if (ivType == null) {
            break missingId;
        }

        viewId = R.id.tv_content;
        EmojiTextView tvContent = rootView.findViewById(viewId);
        if (tvContent == null) {
            break missingId;
        }

        // The cast requires the layout's root to be a FrameLayout; any other root type fails here
        // with a ClassCastException.
        return new ItemMyMediaImageOneBinding((FrameLayout) rootView, btnActionBottom, flContentWrap,
                binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment, ivImage1,
                ivType, tvContent);
        }
        // Turns the numeric ID into its resource name for the message. If tv_content were absent,
        // viewId still holds R.id.tv_content and the message ends with "<package>:id/tv_content".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Lookups run in field order and stop at the first miss, so only one absent view is
        // reported even when several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
