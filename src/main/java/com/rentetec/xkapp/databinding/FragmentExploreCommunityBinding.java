/*
 * Binds the fragment_explore_community layout, a LinearLayout root, to final references for a
 * label button, a retry container, a label row, a MagicIndicator and a ViewPager2. inflate builds
 * the tree and passes it to bind. bind checks the five ids in order and throws a
 * NullPointerException naming the first one missing, or builds the holder.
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
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentExploreCommunityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnMoreLabel;

    /**
     * Typed as a LinearLayout; the layout's view with id btn_retry must be one.
     */
    @NonNull
    public final LinearLayout btnRetry;

    @NonNull
    public final LinearLayout llLabel;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentExploreCommunityBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnMoreLabel, @NonNull LinearLayout btnRetry,
            @NonNull LinearLayout llLabel, @NonNull MagicIndicator magicIndicator,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnMoreLabel = btnMoreLabel;
        this.btnRetry = btnRetry;
        this.llLabel = llLabel;
        this.magicIndicator = magicIndicator;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreCommunityBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root is inflated without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, leaving attaching to addView below, so bind always sees the layout
        // root.
        View root = inflater.inflate(R.layout.fragment_explore_community, parent, false);
        // A true attachToParent with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExploreCommunityBinding bind(@NonNull View rootView) {
        int id;
        // Recording each id before its lookup lets the code after this block name the view that
        // broke the chain.
        missingId: {
            id = R.id.btn_more_label;
            TextView btnMoreLabel = rootView.findViewById(id);
            if (btnMoreLabel == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            LinearLayout btnRetry = rootView.findViewById(id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.ll_label;
            LinearLayout llLabel = rootView.findViewById(id);
            if (llLabel == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a LinearLayout as the layout's top element.
            return new FragmentExploreCommunityBinding((LinearLayout) rootView, btnMoreLabel,
                    btnRetry, llLabel, magicIndicator, viewPager);
        }
        // Builds the message from the resource name of the last id tried, which is the missing
        // one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
