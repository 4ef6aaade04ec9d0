/*
 * Inflates or wraps the dialog_navi layout and exposes three TextViews as non-null fields on a
 * LinearLayout root. bind looks up the three ids in the order the fields are declared. It returns
 * an instance only when every one is found, and otherwise throws with the first missing id's
 * resource name.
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

import com.rentetec.xkapp.R;

public final class DialogNaviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMapBaidu;

  @NonNull
  public final TextView btnMapGaode;

  @NonNull
  public final TextView btnMapTencent;

  private DialogNaviBinding(@NonNull LinearLayout rootView, @NonNull TextView btnMapBaidu,
      @NonNull TextView btnMapGaode, @NonNull TextView btnMapTencent) {
    this.rootView = rootView;
    this.btnMapBaidu = btnMapBaidu;
    this.btnMapGaode = btnMapGaode;
    this.btnMapTencent = btnMapTencent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNaviBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the root returned is detached and must be added by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so bind always receives the
    // layout root; that step needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNaviBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is updated before each of the three lookups, so a break leaves it naming the view that
    // could not be found.
    missingId: {
      id = R.id.btn_map_baidu;
      TextView btnMapBaidu = rootView.findViewById(id);
      if (btnMapBaidu == null) {
        break missingId;
      }

      id = R.id.btn_map_gaode;
      TextView btnMapGaode = rootView.findViewById(id);
      if (btnMapGaode == null) {
        break missingId;
      }

      id = R.id.btn_map_tencent;
      TextView btnMapTencent = rootView.findViewById(id);
      if (btnMapTencent == null) {
        break missingId;
      }

      // Built only after all three TextViews are found; the cast requires the root to be a
      // LinearLayout.
      return new DialogNaviBinding((LinearLayout) rootView, btnMapBaidu, btnMapGaode,
          btnMapTencent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
