/*
 * Wraps the user label item layout for the flexbox: a ConstraintLayout root holding one TextView.
 * Inflating goes through bind, which looks up the text view once and stores it with the root. If
 * the lookup comes back empty, bind throws, so callers never see a binding with a null tvContent.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class LayoutFlexboxItemUserLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  private LayoutFlexboxItemUserLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFlexboxItemUserLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view unattached; the caller owns adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFlexboxItemUserLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; adding it is left to the flag below, and a null
    // parent with the flag set throws at addView.
    View root = inflater.inflate(R.layout.layout_flexbox_item_user_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFlexboxItemUserLabelBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the labelled block skips the constructor and reaches the throw with id still
    // set to tv_content.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutFlexboxItemUserLabelBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
