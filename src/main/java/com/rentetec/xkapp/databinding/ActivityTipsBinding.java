/*
 * Gives typed, non-null access to the views of the activity_tips layout: a button, a guideline, an
 * included navigation bar and a message text. Both inflate methods end in bind. bind finds the
 * four views by id in a fixed order and builds the instance only if all of them exist. Otherwise
 * it throws NullPointerException with the resource name of the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * A ConstraintLayout Guideline. findViewById searches the whole tree below the root, so it is
   * found even though the root is a LinearLayout.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final TextView tvMessage;

  private ActivityTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOk,
      @NonNull Guideline guideline, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.guideline = guideline;
    this.includeNavBar = includeNavBar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only through addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include's view goes to the nested binding's bind; this class keeps only the resulting
      // binding.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when btn_ok, guideline, include_nav_bar and tv_message were all found.
      return new ActivityTipsBinding((LinearLayout) rootView, btnOk, guideline,
          binding_includeNavBar, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
