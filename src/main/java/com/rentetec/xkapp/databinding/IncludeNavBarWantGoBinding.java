/*
 * Wraps the views of layout include_nav_bar_want_go in one object. inflate builds the layout and
 * passes its root to bind. bind looks up eight required children by id, in a fixed order, and
 * returns them in final fields; it throws on the first child it cannot find. The root must be a
 * LinearLayout because bind casts it. Apart from these view references the binding holds no state,
 * so an already inflated root can be wrapped by calling bind directly.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class IncludeNavBarWantGoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnWantGo;

  /**
   * tvImage1 to tvImage5 are RoundedImageViews bound to ids tv_image_1 to tv_image_5 in that
   * order, so swapping two of those ids in the layout swaps which field holds which image.
   */
  @NonNull
  public final RoundedImageView tvImage1;

  @NonNull
  public final RoundedImageView tvImage2;

  @NonNull
  public final RoundedImageView tvImage3;

  @NonNull
  public final RoundedImageView tvImage4;

  @NonNull
  public final RoundedImageView tvImage5;

  @NonNull
  public final TextView tvPeopleNumber;

  @NonNull
  public final TextView tvWantGoText;

  private IncludeNavBarWantGoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnWantGo, @NonNull RoundedImageView tvImage1,
      @NonNull RoundedImageView tvImage2, @NonNull RoundedImageView tvImage3,
      @NonNull RoundedImageView tvImage4, @NonNull RoundedImageView tvImage5,
      @NonNull TextView tvPeopleNumber, @NonNull TextView tvWantGoText) {
    this.rootView = rootView;
    this.btnWantGo = btnWantGo;
    this.tvImage1 = tvImage1;
    this.tvImage2 = tvImage2;
    this.tvImage3 = tvImage3;
    this.tvImage4 = tvImage4;
    this.tvImage5 = tvImage5;
    this.tvPeopleNumber = tvPeopleNumber;
    this.tvWantGoText = tvWantGoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the inflated root gets no
   * parent-derived LayoutParams and is attached nowhere.
   */
  @NonNull
  public static IncludeNavBarWantGoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNavBarWantGoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching LayoutParams; attaching
    // happens in the next step, so it happens at most once. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_nav_bar_want_go, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNavBarWantGoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break id names the first missing view.
    // For example, if tv_image_1 and tv_image_3 are both absent, the block stops at tv_image_1 and
    // never looks up tv_image_3.
    missingId: {
      id = R.id.btn_want_go;
      LinearLayout btnWantGo = rootView.findViewById(id);
      if (btnWantGo == null) {
        break missingId;
      }

      id = R.id.tv_image_1;
      RoundedImageView tvImage1 = rootView.findViewById(id);
      if (tvImage1 == null) {
        break missingId;
      }

      id = R.id.tv_image_2;
      RoundedImageView tvImage2 = rootView.findViewById(id);
      if (tvImage2 == null) {
        break missingId;
      }

      id = R.id.tv_image_3;
      RoundedImageView tvImage3 = rootView.findViewById(id);
      if (tvImage3 == null) {
        break missingId;
      }

      id = R.id.tv_image_4;
      RoundedImageView tvImage4 = rootView.findViewById(id);
      if (tvImage4 == null) {
        break missingId;
      }

      id = R.id.tv_image_5;
      RoundedImageView tvImage5 = rootView.findViewById(id);
      if (tvImage5 == null) {
        break missingId;
      }

      id = R.id.tv_people_number;
      TextView tvPeopleNumber = rootView.findViewById(id);
      if (tvPeopleNumber == null) {
        break missingId;
      }

      id = R.id.tv_want_go_text;
      TextView tvWantGoText = rootView.findViewById(id);
      if (tvWantGoText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new IncludeNavBarWantGoBinding((LinearLayout) rootView, btnWantGo, tvImage1, tvImage2,
          tvImage3, tvImage4, tvImage5, tvPeopleNumber, tvWantGoText);
    }
    // getResourceName returns the package:type/entry form, so a missing btn_want_go gives a
    // message ending in id/btn_want_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
