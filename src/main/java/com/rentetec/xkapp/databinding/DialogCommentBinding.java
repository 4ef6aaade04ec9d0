/*
 * Binds the dialog_comment resource to its ConstraintLayout root, six plain child views and two
 * nested bindings for included layouts. bind walks the ids in a fixed order. For each include it
 * first finds the include's view by id and then hands that view to the included layout's own bind.
 * A missing view at this level ends the walk with a NullPointerException naming its id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Nested binding for the view found at include_comment_create; views inside that include are
   * reached through this object rather than through fields of this class.
   */
  @NonNull
  public final IncludeCommentCreateBinding includeCommentCreate;

  @NonNull
  public final RadioButton rbHottest;

  @NonNull
  public final RadioButton rbNewest;

  @NonNull
  public final RefreshableRecyclerViewBinding refreshableRecyclerView;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTotalCount;

  private DialogCommentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull IncludeCommentCreateBinding includeCommentCreate, @NonNull RadioButton rbHottest,
      @NonNull RadioButton rbNewest, @NonNull RefreshableRecyclerViewBinding refreshableRecyclerView,
      @NonNull RadioGroup rgType, @NonNull RelativeLayout rlTitle, @NonNull TextView tvTotalCount) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.includeCommentCreate = includeCommentCreate;
    this.rbHottest = rbHottest;
    this.rbNewest = rbNewest;
    this.refreshableRecyclerView = refreshableRecyclerView;
    this.rgType = rgType;
    this.rlTitle = rlTitle;
    this.tvTotalCount = tvTotalCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the dialog's own root, which bind then casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return to the throw below, with id holding the lookup that failed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.include_comment_create;
      View includeCommentCreate = rootView.findViewById(id);
      if (includeCommentCreate == null) {
        break missingId;
      }
      // Called at once, before the later lookups, so anything it throws propagates out of this
      // bind before rb_hottest and the ids after it are checked.
      IncludeCommentCreateBinding binding_includeCommentCreate = IncludeCommentCreateBinding.bind(includeCommentCreate);

      id = R.id.rb_hottest;
      RadioButton rbHottest = rootView.findViewById(id);
      if (rbHottest == null) {
        break missingId;
      }

      id = R.id.rb_newest;
      RadioButton rbNewest = rootView.findViewById(id);
      if (rbNewest == null) {
        break missingId;
      }

      id = R.id.refreshable_recycler_view;
      View refreshableRecyclerView = rootView.findViewById(id);
      if (refreshableRecyclerView == null) {
        break missingId;
      }
      // Same pattern: the view found by id goes to the nested binding's bind before rg_type is
      // looked up.
      RefreshableRecyclerViewBinding binding_refreshableRecyclerView = RefreshableRecyclerViewBinding.bind(refreshableRecyclerView);

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = rootView.findViewById(id);
      if (tvTotalCount == null) {
        break missingId;
      }

      // Both nested bindings are stored as built, and the cast requires the dialog_comment root to
      // be a ConstraintLayout.
      return new DialogCommentBinding((ConstraintLayout) rootView, btnClose,
          binding_includeCommentCreate, rbHottest, rbNewest, binding_refreshableRecyclerView, rgType,
          rlTitle, tvTotalCount);
    }
    // When an include's view itself is missing, the reported id is the include's own id, for
    // example R.id.refreshable_recycler_view, not any id inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
