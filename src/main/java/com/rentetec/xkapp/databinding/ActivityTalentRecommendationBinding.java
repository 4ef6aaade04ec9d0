/*
 * Gives typed, non-null access to the views of the activity_talent_recommendation layout, whose
 * root is a FrameLayout. Both inflate methods end in bind, and bind also accepts a tree inflated
 * elsewhere. bind looks up six required views in a fixed order and wraps the included navigation
 * bar in its own binding. It creates the instance only when all of them are present; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityTalentRecommendationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById is generic, so the assignment in bind casts the found view. A view with this id
   * that is not a RadioButton fails there with ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final RadioButton btnCheckAll;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final TextView btnNextGroup;

  /**
   * Child binding of the included navigation bar; the views inside it are reached through it, not
   * through this class.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private ActivityTalentRecommendationBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton btnCheckAll, @NonNull TextView btnEnter, @NonNull TextView btnNextGroup,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnCheckAll = btnCheckAll;
    this.btnEnter = btnEnter;
    this.btnNextGroup = btnNextGroup;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches because false is passed. When attachToParent is true, the root
    // is added to parent afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_talent_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalentRecommendationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it pointing at the view that was
      // not found. For example, if btn_check_all is present but btn_enter is not, the message
      // names btn_enter and nothing after it is searched.
      id = R.id.btn_check_all;
      RadioButton btnCheckAll = rootView.findViewById(id);
      if (btnCheckAll == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_next_group;
      TextView btnNextGroup = rootView.findViewById(id);
      if (btnNextGroup == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast requires the root handed to bind to be a FrameLayout.
      return new ActivityTalentRecommendationBinding((FrameLayout) rootView, btnCheckAll, btnEnter,
          btnNextGroup, binding_includeNavBar, recyclerView, tvEmpty);
    }
    // The id is turned into a package:type/entry resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
