/*
 * Holds typed references to the views of a list-item layout with three rounded images, a footer
 * include, an emoji-capable content text and a date text. inflate builds the layout and always
 * passes the root to bind. bind looks up each required view by ID in a fixed order and builds the
 * object only when all of them exist; otherwise it throws with the name of the first missing view.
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

public final class ItemWorksImageThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeWorksFooterBinding includeWorksFooter;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final RoundedImageView ivImage2;

  @NonNull
  public final RoundedImageView ivImage3;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemWorksImageThreeBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeWorksFooterBinding includeWorksFooter, @NonNull RoundedImageView ivImage1,
      @NonNull RoundedImageView ivImage2, @NonNull RoundedImageView ivImage3,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.includeWorksFooter = includeWorksFooter;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorksImageThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksImageThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params matching that container, but attachment
    // stays false and is done below. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.item_works_image_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksImageThreeBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order: footer, image 1, image 2, image 3, content, date. Only the
    // first missing view is reported, so if both image 2 and tv_date are absent the error names
    // iv_image_2.
    missingId: {
      id = R.id.include_works_footer;
      View includeWorksFooter = rootView.findViewById(id);
      if (includeWorksFooter == null) {
        break missingId;
      }
      // The footer's inner views are resolved by its own binding class from the include's root,
      // not from this layout's root.
      IncludeWorksFooterBinding binding_includeWorksFooter = IncludeWorksFooterBinding.bind(includeWorksFooter);

      id = R.id.iv_image_1;
      RoundedImageView ivImage1 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      RoundedImageView ivImage2 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      RoundedImageView ivImage3 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage3 == null) {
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

      // The root cast requires a LinearLayout at the top of the layout. The three image fields
      // keep the order 1, 2, 3 that they have in the layout IDs.
      return new ItemWorksImageThreeBinding((LinearLayout) rootView, binding_includeWorksFooter,
          ivImage1, ivImage2, ivImage3, tvContent, tvDate);
    }
    // Only the break path arrives here; id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
