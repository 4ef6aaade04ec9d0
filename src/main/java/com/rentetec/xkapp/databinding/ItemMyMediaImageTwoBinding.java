/*
 * Binds the item_my_media_image_two layout, which has two rounded image slots plus the shared
 * header, footer, top-comment, type icon, action button and content text. inflate produces the
 * view tree and passes it straight to bind. bind looks up each required ID in a fixed order, wraps
 * the included sections in their own bindings, and gives the results to the private constructor.
 * Once built, the object only holds final references into the tree under getRoot, so it does no
 * further lookups.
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

public final class ItemMyMediaImageTwoBinding implements ViewBinding {
    /**
     * Root of the tree, kept private and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnActionBottom;

    @NonNull
    public final FrameLayout flContentWrap;

    /**
     * Nested binding for the included footer. Its views are resolved when this binding is built,
     * not on first use.
     */
    @NonNull
    public final IncludePosterFooterBinding includePosterFooter;

    @NonNull
    public final IncludePosterHeaderBinding includePosterHeader;

    @NonNull
    public final IncludePosterTopCommentBinding includePosterTopComment;

    @NonNull
    public final RoundedImageView ivImage1;

    /**
     * Second image slot. It is required, so a layout that drops it cannot be bound.
     */
    @NonNull
    public final RoundedImageView ivImage2;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Private, so bind is the only path to an instance and its null checks always run first.
     */
    private ItemMyMediaImageTwoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionBottom,
            @NonNull FrameLayout flContentWrap, @NonNull IncludePosterFooterBinding includePosterFooter,
            @NonNull IncludePosterHeaderBinding includePosterHeader,
            @NonNull IncludePosterTopCommentBinding includePosterTopComment, @NonNull RoundedImageView ivImage1,
            @NonNull RoundedImageView ivImage2, @NonNull ImageView ivType, @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.btnActionBottom = btnActionBottom;
        this.flContentWrap = flContentWrap;
        this.includePosterFooter = includePosterFooter;
        this.includePosterHeader = includePosterHeader;
        this.includePosterTopComment = includePosterTopComment;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivType = ivType;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyMediaImageTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent layout parameters; the caller decides where to
        // attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMediaImageTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent shape the root's layout
        // parameters while attachment stays under the flag below.
        View root = inflater.inflate(R.layout.item_my_media_image_two, parent, false);
        // attachToParent requires a non-null parent, since addView is invoked on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMediaImageTwoBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after an early break, it names the view that was
        // missing.
        int viewId;
        // Every failed lookup leaves this labeled block; only a complete set of views reaches the
        // return inside it.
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
        // The nested bind runs its own required-view checks, so a gap inside the footer throws
        // from there before the header is looked up.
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

        // Checked after iv_image_1, so if both images are missing the error names iv_image_1.
        viewId = R.id.iv_image_2;
        RoundedImageView ivImage2 = rootView.findViewById(viewId);
        if (ivImage2 == null) {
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

        // The cast assumes the layout's top element is a FrameLayout; otherwise a
        // ClassCastException is raised here.
        return new ItemMyMediaImageTwoBinding((FrameLayout) rootView, btnActionBottom, flContentWrap,
                binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment, ivImage1,
                ivImage2, ivType, tvContent);
        }
        // Turns the stored ID into a readable resource name. With iv_type missing, the message
        // ends in "<package>:id/iv_type".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Thrown as a NullPointerException so the failure carries the view's name instead of
        // leaving a null public field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
