/*
 * Binds the include_loading_error layout, whose ConstraintLayout root is exposed both through
 * getRoot and as llError. Only the guideline is looked up by ID, so bind fails only when that
 * Guideline is missing.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

/**
 * 页面加载中或者加载错误
 */
@SuppressWarnings("ALL")
public final class IncludeLoadingErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child located by ID; a layout without it makes bind throw, even though llError needs
   * no lookup.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Same object as rootView, so changing its visibility or children affects the whole bound
   * layout.
   */
  @NonNull
  public final ConstraintLayout llError;

  private IncludeLoadingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout llError) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.llError = llError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params; the root is added to it below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root view itself is the error layout
      ConstraintLayout llError = (ConstraintLayout) rootView;

      // rootView is cast to ConstraintLayout twice; a different root type fails at the llError
      // cast above, before reaching here.
      return new IncludeLoadingErrorBinding((ConstraintLayout) rootView, guideline, llError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
