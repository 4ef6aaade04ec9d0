/*
 * Binds the item_my_media_video layout: one rounded image and a play button, plus the shared
 * header, footer, top-comment, type icon, action button and content text. inflate creates the view
 * tree and passes it to bind. bind confirms each required ID, binds the included sections through
 * their own classes, and builds the instance via the private constructor. The play button is
 * looked up second, right after the action button, which sets the order in which missing views are
 * reported.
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

public final class ItemMyMediaVideoBinding implements ViewBinding {
    /**
     * Root of the inflated tree, private and returned only by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnActionBottom;

    /**
     * Play button, required like every other view here, so a layout without it cannot be bound.
     */
    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final FrameLayout flContentWrap;

    @NonNull
    public final IncludePosterFooterBinding includePosterFooter;

    @NonNull
    public final IncludePosterHeaderBinding includePosterHeader;

    @NonNull
    public final IncludePosterTopCommentBinding includePosterTopComment;

    /**
     * Single image slot. As with the other views, bind fails rather than leaving it null.
     */
    @NonNull
    public final RoundedImageView ivImage1;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Private, so each instance comes out of bind with all views already confirmed present.
     */
    private ItemMyMediaVideoBinding(@NonNull FrameLayout rootView, @NonNull TextView btnActionBottom,
            @NonNull ImageView btnPlay, @NonNull FrameLayout flContentWrap,
            @NonNull IncludePosterFooterBinding includePosterFooter,
            @NonNull IncludePosterHeaderBinding includePosterHeader,
            @NonNull IncludePosterTopCommentBinding includePosterTopComment, @NonNull RoundedImageView ivImage1,
            @NonNull ImageView ivType, @NonNull EmojiTextView tvContent) {
        this.rootView = rootView;
        this.btnActionBottom = btnActionBottom;
        this.btnPlay = btnPlay;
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
    public static ItemMyMediaVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent: the root is detached and gets no parent-specific layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyMediaVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the inflater build fitting layout parameters; attaching is still
        // done explicitly below, not by inflation.
        View root = inflater.inflate(R.layout.item_my_media_video, parent, false);
        // A true flag with a null parent fails at addView, so the two arguments must agree.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyMediaVideoBinding bind(@NonNull View rootView) {
        // Holds the ID under test; because it is set before each lookup, it names the view that
        // caused an early exit.
        int viewId;
        // Labeled block with a single failure exit; returning from inside it means all lookups
        // passed.
        missingId: {
        viewId = R.id.btn_action_bottom;
        TextView btnActionBottom = rootView.findViewById(viewId);
        if (btnActionBottom == null) {
            break missingId;
        }

        // Checked before the content wrapper, so a layout missing both reports btn_play.
        viewId = R.id.btn_play;
        ImageView btnPlay = rootView.findViewById(viewId);
        if (btnPlay == null) {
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
        // The nested bind checks the footer's own views and throws on a gap before the header is
        // looked up.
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

        // The cast requires the layout's top element to be a FrameLayout; any other root type
        // raises ClassCastException.
        return new ItemMyMediaVideoBinding((FrameLayout) rootView, btnActionBottom, btnPlay, flContentWrap,
                binding_includePosterFooter, binding_includePosterHeader, binding_includePosterTopComment, ivImage1,
                ivType, tvContent);
        }
        // Turns the failing ID into a resource name. If the play button were missing, the message
        // ends in "<package>:id/btn_play".
        String missingId = rootView.getResources().getResourceName(viewId);
        // Thrown as a NullPointerException naming the first absent view; later lookups are never
        // attempted.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
