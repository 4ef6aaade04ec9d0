/*
 * Binds the item_talent_recommendation layout, a LinearLayout root holding an included poster
 * header. The header is not flattened into fields. bind finds the include's root by ID and hands
 * it to IncludePosterHeader1Binding.bind, and keeps that nested binding as a single public field.
 * inflate creates the layout and routes through the same bind.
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

public final class ItemTalentRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludePosterHeader1Binding includePosterHeader;

  private ItemTalentRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePosterHeader1Binding includePosterHeader) {
    this.rootView = rootView;
    this.includePosterHeader = includePosterHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalentRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTalentRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that its own root comes back. addView then
    // attaches it only on request, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.item_talent_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalentRecommendationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_poster_header;
      // Looked up as a plain View because only its subtree matters here. The nested binding
      // resolves the header's own children from it.
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      // This runs only after the include's root has been found. Any checks on the header's
      // children happen inside IncludePosterHeader1Binding.bind, not in this block.
      IncludePosterHeader1Binding binding_includePosterHeader = IncludePosterHeader1Binding.bind(includePosterHeader);

      return new ItemTalentRecommendationBinding((LinearLayout) rootView, binding_includePosterHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
