/*
 * Binds the views of one list-item layout into final fields: a footer include, one rounded image,
 * an emoji-capable content text and a date text. Callers can inflate the layout through inflate,
 * which always ends in bind, or pass an existing root straight to bind. bind checks every required
 * view and throws instead of returning a partly filled object.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWorksImageOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeWorksFooterBinding includeWorksFooter;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemWorksImageOneBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeWorksFooterBinding includeWorksFooter, @NonNull RoundedImageView ivImage1,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.includeWorksFooter = includeWorksFooter;
    this.ivImage1 = ivImage1;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksImageOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksImageOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the inflater uses parent only to build layout params for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_works_image_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksImageOneBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore leaves id on the view
    // that was not found: if tv_content is absent, id still holds R.id.tv_content and the message
    // below names it.
    missingId: {
      id = R.id.include_works_footer;
      View includeWorksFooter = rootView.findViewById(id);
      if (includeWorksFooter == null) {
        break missingId;
      }
      // The include is found by its own ID and wrapped in its own binding, so footer children are
      // reached through includeWorksFooter.
      IncludeWorksFooterBinding binding_includeWorksFooter = IncludeWorksFooterBinding.bind(includeWorksFooter);

      id = R.id.iv_image_1;
      RoundedImageView ivImage1 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = (EmojiTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all the child views were found.
      return new ItemWorksImageOneBinding((LinearLayout) rootView, binding_includeWorksFooter,
          ivImage1, tvContent, tvDate);
    }
    // This line is reached only through a break. getResourceName turns the stored int ID into its
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
