/*
 * Gives typed access to the fragment_explore layout under a FrameLayout root: two image buttons, a
 * header ConstraintLayout, a MagicIndicator, a header text view and a ViewPager2. inflate creates
 * the tree and delegates to bind. bind resolves the six views by id in a fixed order and either
 * builds the holder or throws on the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentExploreBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnMenu;

    @NonNull
    public final ImageView btnSearch;

    @NonNull
    public final ConstraintLayout clHeader;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvHeaderBg;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentExploreBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnMenu,
            @NonNull ImageView btnSearch, @NonNull ConstraintLayout clHeader,
            @NonNull MagicIndicator magicIndicator, @NonNull TextView tvHeaderBg,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnMenu = btnMenu;
        this.btnSearch = btnSearch;
        this.clHeader = clHeader;
        this.magicIndicator = magicIndicator;
        this.tvHeaderBg = tvHeaderBg;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so no container layout parameters apply
        // to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that bind gets the FrameLayout root rather than the parent; any
        // attaching happens next.
        View root = inflater.inflate(R.layout.fragment_explore, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExploreBinding bind(@NonNull View rootView) {
        int id;
        // id is written before every lookup, so after a break it still names the view that was not
        // found.
        missingId: {
            id = R.id.btn_menu;
            ImageView btnMenu = rootView.findViewById(id);
            if (btnMenu == null) {
                break missingId;
            }

            id = R.id.btn_search;
            ImageView btnSearch = rootView.findViewById(id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.cl_header;
            ConstraintLayout clHeader = rootView.findViewById(id);
            if (clHeader == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            // The view with id magic_indicator must be a MagicIndicator from the indicator
            // library, or this assignment throws ClassCastException.
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.tv_header_bg;
            TextView tvHeaderBg = rootView.findViewById(id);
            if (tvHeaderBg == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast fails if the layout's top
            // element is not a FrameLayout.
            return new FragmentExploreBinding((FrameLayout) rootView, btnMenu, btnSearch, clHeader,
                    magicIndicator, tvHeaderBg, viewPager);
        }
        // Resolves the failing id to its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
