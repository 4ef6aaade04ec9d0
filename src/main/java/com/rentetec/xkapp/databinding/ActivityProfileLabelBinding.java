/*
 * Binds the activity_profile_label layout: a LinearLayout root holding a nav bar include, a scroll
 * view, a RecyclerView, a flexbox with its container, and a button view. The inflate overloads
 * inflate the layout and delegate to bind. bind checks six ids in order and either constructs the
 * binding or throws with the name of the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;

public final class ActivityProfileLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNextBatch;

  /**
   * flexboxSelectedInterest and selectedInterestContainer are looked up separately, so both ids
   * must exist in the layout even if one view sits inside the other.
   */
  @NonNull
  public final FlexboxLayout flexboxSelectedInterest;

  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout selectedInterestContainer;

  /**
   * The arguments in bind are passed in this same order; only the LinearLayout root and
   * selectedInterestContainer share a type, so only they could be swapped and still compile.
   */
  private ActivityProfileLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNextBatch, @NonNull FlexboxLayout flexboxSelectedInterest,
      @NonNull IncludeNavBarActionTextBinding includeNavBar, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout selectedInterestContainer) {
    this.rootView = rootView;
    this.btnNextBatch = btnNextBatch;
    this.flexboxSelectedInterest = flexboxSelectedInterest;
    this.includeNavBar = includeNavBar;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.selectedInterestContainer = selectedInterestContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here on purpose: the view is attached separately below, so inflate
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileLabelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The first null lookup exits this block with id still set to that view's id; if every view is
    // found, the method returns inside the block.
    missingId: {
      id = R.id.btn_next_batch;
      TextView btnNextBatch = rootView.findViewById(id);
      if (btnNextBatch == null) {
        break missingId;
      }

      id = R.id.flexbox_selected_interest;
      FlexboxLayout flexboxSelectedInterest = rootView.findViewById(id);
      if (flexboxSelectedInterest == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nav bar include is found as a plain View and wrapped by its own binding, giving typed
      // access to the views inside it.
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selected_interest_container;
      LinearLayout selectedInterestContainer = rootView.findViewById(id);
      if (selectedInterestContainer == null) {
        break missingId;
      }

      // Reaching this line means all six views were found; the cast then requires the root to be a
      // LinearLayout.
      return new ActivityProfileLabelBinding((LinearLayout) rootView, btnNextBatch,
          flexboxSelectedInterest, binding_includeNavBar, recyclerView, scrollView,
          selectedInterestContainer);
    }
    // Only the first missing id is reported, turned into its resource name so the exception
    // message reads as a layout reference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
