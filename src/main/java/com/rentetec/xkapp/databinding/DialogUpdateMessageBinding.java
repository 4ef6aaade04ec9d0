/*
 * Wraps the dialog_update_message layout, a LinearLayout root holding an action text, a close
 * image and a content text, in a holder of final references. inflate builds the tree and calls
 * bind. bind finds the three views by id in that order and either returns the holder or throws an
 * exception naming the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogUpdateMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvContent;

    private DialogUpdateMessageBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnAction, @NonNull ImageView btnClose,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUpdateMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so bind gets the root; attaching, which needs a
        // non-null parent, happens in the next step.
        View root = inflater.inflate(R.layout.dialog_update_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so the throw below names the view that stopped the
        // chain; with btn_action and btn_close present but tv_content absent, the message ends
        // with tv_content's resource name.
        missingId: {
            id = R.id.btn_action;
            TextView btnAction = rootView.findViewById(id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a LinearLayout.
            return new DialogUpdateMessageBinding((LinearLayout) rootView, btnAction, btnClose,
                    tvContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
