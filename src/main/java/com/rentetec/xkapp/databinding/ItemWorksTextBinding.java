/*
 * Binds the views of a text-only list item: a footer include, a content text and a date text under
 * a LinearLayout root. inflate creates the layout and passes its root to bind. bind finds each
 * view by ID and either returns a complete binding or throws with the missing view's resource
 * name.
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

public final class ItemWorksTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeWorksFooterBinding includeWorksFooter;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemWorksTextBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeWorksFooterBinding includeWorksFooter, @NonNull TextView tvContent,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.includeWorksFooter = includeWorksFooter;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the code below, so parent only supplies layout params here.
    // With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_works_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksTextBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out leaves id on the failed lookup. The
    // block's only normal exit is the return, so the lines after it run only for a missing view.
    missingId: {
      id = R.id.include_works_footer;
      View includeWorksFooter = rootView.findViewById(id);
      if (includeWorksFooter == null) {
        break missingId;
      }
      // The footer subtree is bound through its own binding class, using the include's root view.
      IncludeWorksFooterBinding binding_includeWorksFooter = IncludeWorksFooterBinding.bind(includeWorksFooter);

      id = R.id.tv_content;
      // Unlike the image item layouts, tv_content is read here as a plain TextView.
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemWorksTextBinding((LinearLayout) rootView, binding_includeWorksFooter,
          tvContent, tvDate);
    }
    // id names the first view whose lookup returned null, in the order footer, content, date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
