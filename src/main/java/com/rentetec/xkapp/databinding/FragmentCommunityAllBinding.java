/*
 * Holds the views of the fragment_community_all layout, rooted in a SmartRefreshLayout. The
 * inflate overloads create the tree and call bind. bind looks up two lists and four other views by
 * id, takes the refresh layout from the root itself, and stops at the first missing id with a
 * NullPointerException naming it. The private constructor only stores references, so every public
 * field is non-null and fixed for the holder's life.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.LinearRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCommunityAllBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as the app's LinearRecyclerView; the view with id recycler_view_koc must be that class
     * or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final LinearRecyclerView recyclerViewKoc;

    /**
     * The same instance as rootView, since bind takes it from the root.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ConstraintLayout tvConst;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvIndividualDisplay;

    @NonNull
    public final TextView tvKoc;

    private FragmentCommunityAllBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LinearRecyclerView recyclerViewKoc,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout tvConst,
            @NonNull TextView tvEmpty, @NonNull TextView tvIndividualDisplay,
            @NonNull TextView tvKoc) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.recyclerViewKoc = recyclerViewKoc;
        this.refreshLayout = refreshLayout;
        this.tvConst = tvConst;
        this.tvEmpty = tvEmpty;
        this.tvIndividualDisplay = tvIndividualDisplay;
        this.tvKoc = tvKoc;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommunityAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters are not built for any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches manually below, so bind always receives the layout root;
        // passing parent still yields matching layout parameters.
        View root = inflater.inflate(R.layout.fragment_community_all, parent, false);
        // attachToParent true requires a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityAllBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so on a break the code below reports the exact view
        // that was absent, e.g. R.id.tv_empty when only that one is missing.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.recycler_view_koc;
            LinearRecyclerView recyclerViewKoc = rootView.findViewById(id);
            if (recyclerViewKoc == null) {
                break missingId;
            }

            // Taken from the root rather than searched; because this cast runs between lookups, a
            // root of another type throws ClassCastException before tv_const and the later ids are
            // checked.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.tv_const;
            ConstraintLayout tvConst = rootView.findViewById(id);
            if (tvConst == null) {
                break missingId;
            }

            id = R.id.tv_empty;
            TextView tvEmpty = rootView.findViewById(id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_individual_display;
            TextView tvIndividualDisplay = rootView.findViewById(id);
            if (tvIndividualDisplay == null) {
                break missingId;
            }

            id = R.id.tv_koc;
            TextView tvKoc = rootView.findViewById(id);
            if (tvKoc == null) {
                break missingId;
            }

            // Both the first argument and refreshLayout are the root, so the holder stores the
            // same view twice.
            return new FragmentCommunityAllBinding((SmartRefreshLayout) rootView, recyclerView,
                    recyclerViewKoc, refreshLayout, tvConst, tvEmpty, tvIndividualDisplay, tvKoc);
        }
        // Converts the recorded id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
