/*
 * Binds the views of a list-item layout with two rounded images, a footer include, an
 * emoji-capable content text and a date text. Callers either inflate the layout, which always
 * routes through bind, or call bind on a root they already hold. Each field is filled once in the
 * constructor and never reassigned. bind refuses to build the object when any required view is
 * absent.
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

public final class ItemWorksImageTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeWorksFooterBinding includeWorksFooter;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final RoundedImageView ivImage2;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemWorksImageTwoBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeWorksFooterBinding includeWorksFooter, @NonNull RoundedImageView ivImage1,
      @NonNull RoundedImageView ivImage2, @NonNull EmojiTextView tvContent,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.includeWorksFooter = includeWorksFooter;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksImageTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksImageTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false so that only layout params come from parent. The
    // explicit addView below then attaches the view, which requires a non-null parent when the
    // flag is true.
    View root = inflater.inflate(R.layout.item_works_image_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksImageTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById, so a break exits with id naming the view that was not
    // found. With image 2 missing, for example, the exception below reads the name of iv_image_2.
    missingId: {
      id = R.id.include_works_footer;
      View includeWorksFooter = rootView.findViewById(id);
      if (includeWorksFooter == null) {
        break missingId;
      }
      // The found include root is handed to the footer's own binding class, which resolves the
      // footer's children.
      IncludeWorksFooterBinding binding_includeWorksFooter = IncludeWorksFooterBinding.bind(includeWorksFooter);

      id = R.id.iv_image_1;
      // findViewById searches the root and its descendants; the cast fails with ClassCastException
      // if the view under this ID is not a RoundedImageView.
      RoundedImageView ivImage1 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      RoundedImageView ivImage2 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage2 == null) {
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

      // Reached only when all five lookups succeeded. The root is cast to LinearLayout, so the
      // layout's top element must be one.
      return new ItemWorksImageTwoBinding((LinearLayout) rootView, binding_includeWorksFooter,
          ivImage1, ivImage2, tvContent, tvDate);
    }
    // The stored int ID is turned into its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
