/*
 * Gives typed access to the share and solve text views inside the include_qa_share RelativeLayout.
 * Both inflate overloads defer to bind, which looks the views up under the root once, and callers
 * then keep the instance rather than searching again.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class IncludeQaShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so the layout's btn_share element must be a TextView or a subclass,
   * otherwise the cast in bind throws.
   */
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnSolve;

  private IncludeQaShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnShare,
      @NonNull TextView btnSolve) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnSolve = btnSolve;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQaShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQaShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_qa_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQaShareBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a null result the break leaves it naming exactly
    // the absent view. For example, it names btn_solve if btn_share was found.
    missingId: {
      id = R.id.btn_share;
      TextView btnShare = (TextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_solve;
      TextView btnSolve = (TextView) rootView.findViewById(id);
      if (btnSolve == null) {
        break missingId;
      }

      return new IncludeQaShareBinding((RelativeLayout) rootView, btnShare, btnSolve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
