/*
 * Holds a question item that shows text, a date and up to three images, plus an included footer
 * bound through its own binding. inflate builds item_qa_image and hands it to bind. bind checks
 * cl_image first, then binds the footer, then finds the three images, the content text and the
 * date, stopping at the first missing id. The result keeps all of them beside the LinearLayout
 * root.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQaImageBinding implements ViewBinding {
  /**
   * Set by a cast in bind, so the layout root has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clImage;

  /**
   * A nested binding, not a view; the footer's children are reached through its fields.
   */
  @NonNull
  public final IncludeQaFooterBinding includeQaFooter;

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

  /**
   * Private so that only bind, after every lookup has succeeded, can create it.
   */
  private ItemQaImageBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clImage,
      @NonNull IncludeQaFooterBinding includeQaFooter, @NonNull RoundedImageView ivImage1,
      @NonNull RoundedImageView ivImage2, @NonNull RoundedImageView ivImage3,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.includeQaFooter = includeQaFooter;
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
  public static ItemQaImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the item's own root is returned; the later addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaImageBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null the break leaves the id of
    // that view for the message.
    missingId: {
      id = R.id.cl_image;
      ConstraintLayout clImage = rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.include_qa_footer;
      // Found as a plain View because it is the root of an included layout; it is then wrapped by
      // IncludeQaFooterBinding.bind.
      View includeQaFooter = rootView.findViewById(id);
      if (includeQaFooter == null) {
        break missingId;
      }
      // Runs before the image lookups, so any exception from this nested bind surfaces before ids
      // iv_image_1 onward are checked.
      IncludeQaFooterBinding binding_includeQaFooter = IncludeQaFooterBinding.bind(includeQaFooter);

      id = R.id.iv_image_1;
      RoundedImageView ivImage1 = rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.iv_image_2;
      RoundedImageView ivImage2 = rootView.findViewById(id);
      if (ivImage2 == null) {
        break missingId;
      }

      id = R.id.iv_image_3;
      RoundedImageView ivImage3 = rootView.findViewById(id);
      if (ivImage3 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // The target type forces a cast, so a tv_content view that is not an EmojiTextView fails
      // with ClassCastException rather than the missing-view error.
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemQaImageBinding((LinearLayout) rootView, clImage, binding_includeQaFooter, ivImage1,
          ivImage2, ivImage3, tvContent, tvDate);
    }
    // Example: with iv_image_2 missing, cl_image, the footer and iv_image_1 are found, and the
    // message names iv_image_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
