/*
 * Binds the item_club_lohas_trend layout, whose root must be a LinearLayout, to typed references
 * for a content wrapper, an avatar, three image slots, a type icon, emoji-capable content text,
 * and name and time texts. Both inflate overloads end in bind, which resolves every child by ID
 * once and fails fast if any is absent. Holders of this binding can therefore use all nine fields
 * without null checks. The fields are final and set only by the private constructor.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemClubLohasTrendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContentWrap;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final RoundedImageView ivImage2;

  @NonNull
  public final RoundedImageView ivImage3;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final EmojiTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private ItemClubLohasTrendBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContentWrap, @NonNull RoundedImageView ivAvatar,
      @NonNull RoundedImageView ivImage1, @NonNull RoundedImageView ivImage2,
      @NonNull RoundedImageView ivImage3, @NonNull ImageView ivType,
      @NonNull EmojiTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flContentWrap = flContentWrap;
    this.ivAvatar = ivAvatar;
    this.ivImage1 = ivImage1;
    this.ivImage2 = ivImage2;
    this.ivImage3 = ivImage3;
    this.ivType = ivType;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubLohasTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot derive layout params for the root from a container,
    // and the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubLohasTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true the root is added afterwards with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_club_lohas_trend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubLohasTrendBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving id holding that view's ID.
    // For example, if only iv_image_2 is absent, the three earlier lookups succeed, the break
    // fires with id equal to R.id.iv_image_2, and the message ends in id/iv_image_2.
    missingId: {
      id = R.id.fl_content_wrap;
      FrameLayout flContentWrap = rootView.findViewById(id);
      if (flContentWrap == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      id = R.id.iv_type;
      ImageView ivType = rootView.findViewById(id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EmojiTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. A different root type makes it throw
      // ClassCastException rather than the NullPointerException below.
      return new ItemClubLohasTrendBinding((LinearLayout) rootView, flContentWrap, ivAvatar,
          ivImage1, ivImage2, ivImage3, ivType, tvContent, tvName, tvTime);
    }
    // getResourceName turns the numeric ID back into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
