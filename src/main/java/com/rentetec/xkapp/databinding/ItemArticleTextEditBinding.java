/*
 * Binds item_article_text_edit, a LinearLayout holding a CustomEditText for content input. bind
 * resolves et_content once under the root. The inflate overloads only create the view tree and
 * hand it to bind.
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
import com.rentetec.xkapp.widget.CustomEditText;

public final class ItemArticleTextEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CustomEditText, so the et_content element in this layout must be that widget or a
   * subclass, or bind fails on the cast.
   */
  @NonNull
  public final CustomEditText etContent;

  private ItemArticleTextEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etContent) {
    this.rootView = rootView;
    this.etContent = etContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleTextEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleTextEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_article_text_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleTextEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_content;
      CustomEditText etContent = (CustomEditText) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      return new ItemArticleTextEditBinding((LinearLayout) rootView, etContent);
    }
    // Reached only when et_content is missing. The id's resource name is placed in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
