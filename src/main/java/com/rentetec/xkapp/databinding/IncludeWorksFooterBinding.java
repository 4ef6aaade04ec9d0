/*
 * Binds the include_works_footer RelativeLayout and exposes its remove image and its comment and
 * like count texts as typed final fields. Every construction path goes through bind, which
 * resolves the children once in a fixed order and either returns a complete instance or throws. A
 * binding that is returned therefore never has an unresolved field.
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

public final class IncludeWorksFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  private IncludeWorksFooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnRemove,
      @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWorksFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWorksFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes layout params during inflation. Attaching is done separately,
    // so bind always receives the inflated root itself and not the parent.
    View root = inflater.inflate(R.layout.include_works_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWorksFooterBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_remove, tv_comment_count, tv_like_count. If the first two exist and
    // tv_like_count is missing, id still holds tv_like_count at the break and the message names
    // it.
    missingId: {
      id = R.id.btn_remove;
      ImageView btnRemove = (ImageView) rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = (TextView) rootView.findViewById(id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = (TextView) rootView.findViewById(id);
      if (tvLikeCount == null) {
        break missingId;
      }

      return new IncludeWorksFooterBinding((RelativeLayout) rootView, btnRemove, tvCommentCount,
          tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
