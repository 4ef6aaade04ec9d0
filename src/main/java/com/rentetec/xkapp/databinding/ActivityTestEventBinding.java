/*
 * Gives typed, non-null access to the two buttons of the activity_test_event layout, whose root is
 * a LinearLayout. inflate builds the tree and passes it to bind. bind finds both buttons by id and
 * throws NullPointerException naming the first one that is missing.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityTestEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final Button btnWeb;

  private ActivityTestEventBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull Button btnWeb) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnWeb = btnWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. When attachToParent is true, parent must be non-null because the
    // root is added to it here.
    View root = inflater.inflate(R.layout.activity_test_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn is checked before btn_web, so if both are absent only btn is named in the exception.
      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btn_web;
      Button btnWeb = rootView.findViewById(id);
      if (btnWeb == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout, or a ClassCastException
      // follows.
      return new ActivityTestEventBinding((LinearLayout) rootView, btn, btnWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
