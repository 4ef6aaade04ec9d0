/*
 * Binds the fragment_questions_search layout, which has a LinearLayout root and one included
 * sub-layout. bind finds the include by id and wraps it in a RefreshableRecyclerViewBinding, which
 * the public field exposes, so the included views are reached through that nested binding.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class FragmentQuestionsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nested binding for the view with id include_nav_bar, not a plain View.
   */
  @NonNull
  public final RefreshableRecyclerViewBinding includeNavBar;

  private FragmentQuestionsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull RefreshableRecyclerViewBinding includeNavBar) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_questions_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_nav_bar;
      // Found as a plain View because its children are resolved by the nested binding, not here.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Any required views inside the include are checked by RefreshableRecyclerViewBinding.bind,
      // so a failure there comes from that call rather than from this block.
      RefreshableRecyclerViewBinding binding_includeNavBar = RefreshableRecyclerViewBinding.bind(includeNavBar);

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentQuestionsSearchBinding((LinearLayout) rootView, binding_includeNavBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
