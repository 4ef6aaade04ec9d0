/*
 * Holds typed references to the remove image and the like and read count texts of the
 * include_qa_footer layout, whose root is a RelativeLayout. Callers get an instance through either
 * inflate overload or through bind on an existing view. Every path ends in bind, which finds the
 * three children in a fixed order and fails on the first one that is absent.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class IncludeQaFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReadCount;

  private IncludeQaFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRemove,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReadCount) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvLikeCount = tvLikeCount;
    this.tvReadCount = tvReadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQaFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQaFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_qa_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQaFooterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_remove, then tv_like_count, then tv_read_count. The first null breaks out
    // with id still naming that view, so only the first missing child is reported even if several
    // are absent.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = (ImageView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_read_count;
      TextView tvReadCount = (TextView) rootView.findViewById(id);
      if (tvReadCount == null) {
        break missingId;
      }

      return new IncludeQaFooterBinding((RelativeLayout) rootView, btnRemove, tvLikeCount,
          tvReadCount);
    }
    // getResourceName converts the int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
