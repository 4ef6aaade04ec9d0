/*
 * Binds the item_my_media_text layout, the variant with no image views: a type icon, an action
 * button, content text and the shared header, footer and top-comment sections. inflate creates the
 * view tree and forwards it to bind. bind checks each required ID, binds the three included
 * sections with their own binding classes, and builds the object through the private constructor.
 * All fields are final references under the root that getRoot returns.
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

public final class ItemMyMediaTextBinding implements ViewBinding {
    /**
     * Private root of the inflated tree, returned through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnActionBottom;

    @NonNull
    public final FrameLayout flContentWrap;

    @NonNull
    public final IncludePosterFooterBinding includePosterFooter;

    /**
     * Binding for the included header, resolved during bind so its inner views can be reached
     * without further lookups.
     */
    @NonNull
    public final IncludePosterHeaderBinding includePosterHeader;

    @NonNull
    public final IncludePosterTopCommentBinding includePosterTopComment;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Private so that instances exist only after bind has confirmed every view is present.
     */
    private ItemMyMediaTextBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionBottom,
            @NonNull FrameLayout flContentWrap, @NonNull IncludePosterFooterBinding includePosterFooter,
            @NonNull IncludePosterHeaderBinding includePosterHeader,
            @NonNull IncludePosterTopCommentBinding includePosterTopComment, @NonNull ImageView ivType,
            @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.btnActionBottom = btnActionBottom;
        this.flContentWrap = flContentWrap;
        this.includePosterFooter = includePosterFooter;
        this.includePosterHeader = includePosterHeader;
        this.includePosterTopComment = includePosterTopComment;
        this.ivType = ivType;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyMediaTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent, so the root's layout parameters are not adapted
        // to any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMediaTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only for layout parameters; attaching is done by the
        // explicit addView, never by inflation.
        View root = inflater.inflate(R.layout.item_my_media_text, parent, false);
        // When this flag is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMediaTextBinding bind(@NonNull View rootView) {
        // Updated before each findViewById so the error path knows which ID failed.
        int viewId;
        // Failed lookups break out of this labeled block to the throw below; success returns from
        // inside it.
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
        // The footer's nested bind checks its own views and throws on a gap before the header
        // lookup runs.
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

        // Without image views, the type icon follows the included sections directly in the lookup
        // order.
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

        // The cast requires a FrameLayout at the top of the layout; any other root type throws
        // ClassCastException.
        return new ItemMyMediaTextBinding((FrameLayout) rootView, btnActionBottom, flContentWrap,
                binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment, ivType,
                tvContent);
        }
        // Resolves the failing ID to its resource name. If the action button were absent, the
        // message would end in "<package>:id/btn_action_bottom".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Only the first missing view is named, because the block exits at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
