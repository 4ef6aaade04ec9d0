/*
 * Gives typed access to the item_my_media_image_three layout, which holds three rounded image
 * slots beside the shared header, footer, top-comment, type icon, action button and content text.
 * inflate creates the tree and hands it to bind. bind checks each required ID in turn, binds the
 * three included sections through their own binding classes, and passes everything to the private
 * constructor. The resulting object keeps final references that all live under the root returned
 * by getRoot.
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

public final class ItemMyMediaImageThreeBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnActionBottom;

    @NonNull
    public final FrameLayout flContentWrap;

    @NonNull
    public final IncludePosterFooterBinding includePosterFooter;

    @NonNull
    public final IncludePosterHeaderBinding includePosterHeader;

    @NonNull
    public final IncludePosterTopCommentBinding includePosterTopComment;

    @NonNull
    public final RoundedImageView ivImage1;

    /**
     * Second of the three image slots. Like the others, it is required, so bind fails rather than
     * leaving it null.
     */
    @NonNull
    public final RoundedImageView ivImage2;

    /**
     * Third image slot, looked up after the second, so a layout missing both reports iv_image_2
     * first.
     */
    @NonNull
    public final RoundedImageView ivImage3;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Reached only from bind, after each view has passed its null check.
     */
    private ItemMyMediaImageThreeBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionBottom,
            @NonNull FrameLayout flContentWrap, @NonNull IncludePosterFooterBinding includePosterFooter,
            @NonNull IncludePosterHeaderBinding includePosterHeader,
            @NonNull IncludePosterTopCommentBinding includePosterTopComment, @NonNull RoundedImageView ivImage1,
            @NonNull RoundedImageView ivImage2, @NonNull RoundedImageView ivImage3, @NonNull ImageView ivType,
            @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.btnActionBottom = btnActionBottom;
        this.flContentWrap = flContentWrap;
        this.includePosterFooter = includePosterFooter;
        this.includePosterHeader = includePosterHeader;
        this.includePosterTopComment = includePosterTopComment;
        this.ivImage1 = ivImage1;
        this.ivImage2 = ivImage2;
        this.ivImage3 = ivImage3;
        this.ivType = ivType;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyMediaImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload: no parent and no attachment, so the caller must add the returned
        // root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMediaImageThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout parameters during inflation, but attaching is never done by
        // the inflater; the explicit addView below handles it instead.
        View root = inflater.inflate(R.layout.item_my_media_image_three, parent, false);
        // A null parent combined with attachToParent set to true fails at addView, so callers must
        // pair them consistently.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMediaImageThreeBinding bind(@NonNull View rootView) {
        // Tracks the ID being checked so the error path after the block can name the view that
        // broke out.
        int viewId;
        // Labeled block used as a single exit for every failed lookup; a successful run returns
        // from inside it and never reaches the throw.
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
        // Binding the included footer at once means a view missing inside it throws from the
        // nested bind before the later lookups run.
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

        // The three image lookups run in numeric order, so the first missing slot is the one
        // reported.
        viewId = R.id.iv_image_2;
        RoundedImageView ivImage2 = rootView.findViewById(viewId);
        if (ivImage2 == null) {
            break missingId;
        }

        viewId = R.id.iv_image_3;
        RoundedImageView ivImage3 = rootView.findViewById(viewId);
        if (ivImage3 == null) {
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

        // Casting the root to FrameLayout means this binding only works on layouts whose top
        // element is a FrameLayout; any other root type throws ClassCastException.
        return new ItemMyMediaImageThreeBinding((FrameLayout) rootView, btnActionBottom, flContentWrap,
                binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment, ivImage1,
                ivImage2, ivImage3, ivType, tvContent);
        }
        // Reuses the last value of viewId. If iv_image_3 were absent, the message would end with
        // "<package>:id/iv_image_3".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Reported as a NullPointerException with the resource name, so the failure names the view
        // instead of surfacing later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
