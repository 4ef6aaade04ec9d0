/*
 * Binds the question-type dialog layout: a close button, a title inside a header container, a
 * radio group with three level buttons, and an included list section. The included section is
 * wrapped in its own RecyclerViewBinding holder rather than a plain view. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, and then call bind.
 * bind resolves the views in a fixed order, throws on the first one missing, and otherwise returns
 * a holder rooted at a ConstraintLayout.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogQuestionTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A nested holder for the included layout, built by RecyclerViewBinding.bind from the view found
   * under include_recycler_view, rather than a single view.
   */
  @NonNull
  public final RecyclerViewBinding includeRecyclerView;

  @NonNull
  public final RadioButton rbLevel1;

  @NonNull
  public final RadioButton rbLevel2;

  @NonNull
  public final RadioButton rbLevel3;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final ConstraintLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogQuestionTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerViewBinding includeRecyclerView,
      @NonNull RadioButton rbLevel1, @NonNull RadioButton rbLevel2, @NonNull RadioButton rbLevel3,
      @NonNull RadioGroup rgType, @NonNull ConstraintLayout rlTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.includeRecyclerView = includeRecyclerView;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rgType = rgType;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuestionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. Attaching happens through addView
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_question_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestionTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so the code after the block can name the missing view. The
    // order of the searches decides which missing view gets reported when more than one is absent.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.include_recycler_view;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are resolved by the nested binding.
      View includeRecyclerView = rootView.findViewById(id);
      if (includeRecyclerView == null) {
        break missingId;
      }
      // The nested binding is built right away, before the radio buttons are checked. A missing
      // include is therefore reported ahead of any later missing view.
      RecyclerViewBinding binding_includeRecyclerView = RecyclerViewBinding.bind(includeRecyclerView);

      id = R.id.rb_level_1;
      RadioButton rbLevel1 = rootView.findViewById(id);
      if (rbLevel1 == null) {
        break missingId;
      }

      id = R.id.rb_level_2;
      RadioButton rbLevel2 = rootView.findViewById(id);
      if (rbLevel2 == null) {
        break missingId;
      }

      id = R.id.rb_level_3;
      RadioButton rbLevel3 = rootView.findViewById(id);
      if (rbLevel3 == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_title;
      ConstraintLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All eight lookups succeeded. rootView must be a ConstraintLayout, or the cast throws
      // ClassCastException.
      return new DialogQuestionTypeBinding((ConstraintLayout) rootView, btnClose,
          binding_includeRecyclerView, rbLevel1, rbLevel2, rbLevel3, rgType, rlTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
