/*
 * Binds a question-and-answer list item. It holds a nested binding for the included poster header,
 * a top-answer block with avatar and text, and the question content with three image slots. It
 * also holds the answer, check and thumb counters. inflate builds item_qa and passes it to bind.
 * bind resolves the include first, through its own binding, and then the twelve remaining views,
 * stopping at the first id not found.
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
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemQaBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so the item layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view; the header's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final IncludePosterHeader1Binding includePosterHeader;

  @NonNull
  public final RoundedImageView ivTopAnswerAvatar;

  @NonNull
  public final LinearLayout topAnswer;

  @NonNull
  public final TextView tvAnswerUser;

  @NonNull
  public final TextView tvCheckNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final RoundedImageView tvContentImg;

  @NonNull
  public final RoundedImageView tvContentImg2;

  @NonNull
  public final RoundedImageView tvContentImg3;

  @NonNull
  public final ConstraintLayout tvContentLinear;

  @NonNull
  public final LinearLayout tvContentSelect;

  @NonNull
  public final TextView tvThumbNumber;

  @NonNull
  public final TextView tvTopAnswerContent;

  /**
   * Private so every instance comes from bind, where each argument has been checked non-null.
   */
  private ItemQaBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePosterHeader1Binding includePosterHeader,
      @NonNull RoundedImageView ivTopAnswerAvatar, @NonNull LinearLayout topAnswer,
      @NonNull TextView tvAnswerUser, @NonNull TextView tvCheckNumber, @NonNull TextView tvContent,
      @NonNull RoundedImageView tvContentImg, @NonNull RoundedImageView tvContentImg2,
      @NonNull RoundedImageView tvContentImg3, @NonNull ConstraintLayout tvContentLinear,
      @NonNull LinearLayout tvContentSelect, @NonNull TextView tvThumbNumber,
      @NonNull TextView tvTopAnswerContent) {
    this.rootView = rootView;
    this.includePosterHeader = includePosterHeader;
    this.ivTopAnswerAvatar = ivTopAnswerAvatar;
    this.topAnswer = topAnswer;
    this.tvAnswerUser = tvAnswerUser;
    this.tvCheckNumber = tvCheckNumber;
    this.tvContent = tvContent;
    this.tvContentImg = tvContentImg;
    this.tvContentImg2 = tvContentImg2;
    this.tvContentImg3 = tvContentImg3;
    this.tvContentLinear = tvContentLinear;
    this.tvContentSelect = tvContentSelect;
    this.tvThumbNumber = tvThumbNumber;
    this.tvTopAnswerContent = tvTopAnswerContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout receives no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; addView then
    // attaches it by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_qa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQaBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so when a lookup returns null the break leaves id
    // naming that view for the exception below the block.
    missingId: {
      id = R.id.include_poster_header;
      // Looked up as a plain View because it is the root of an included layout, not a widget of
      // this layout.
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      // Runs before the later lookups, so anything this nested bind throws propagates before the
      // remaining twelve ids are checked.
      IncludePosterHeader1Binding binding_includePosterHeader = IncludePosterHeader1Binding.bind(includePosterHeader);

      id = R.id.iv_top_answer_avatar;
      RoundedImageView ivTopAnswerAvatar = rootView.findViewById(id);
      if (ivTopAnswerAvatar == null) {
        break missingId;
      }

      id = R.id.top_answer;
      LinearLayout topAnswer = rootView.findViewById(id);
      if (topAnswer == null) {
        break missingId;
      }

      id = R.id.tv_answer_user;
      TextView tvAnswerUser = rootView.findViewById(id);
      if (tvAnswerUser == null) {
        break missingId;
      }

      id = R.id.tv_check_number;
      TextView tvCheckNumber = rootView.findViewById(id);
      if (tvCheckNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_content_img;
      // The variable's type sets the cast, so a view with this id that is not a RoundedImageView
      // throws ClassCastException instead of the missing-view error.
      RoundedImageView tvContentImg = rootView.findViewById(id);
      if (tvContentImg == null) {
        break missingId;
      }

      id = R.id.tv_content_img_2;
      RoundedImageView tvContentImg2 = rootView.findViewById(id);
      if (tvContentImg2 == null) {
        break missingId;
      }

      id = R.id.tv_content_img_3;
      RoundedImageView tvContentImg3 = rootView.findViewById(id);
      if (tvContentImg3 == null) {
        break missingId;
      }

      id = R.id.tv_content_linear;
      ConstraintLayout tvContentLinear = rootView.findViewById(id);
      if (tvContentLinear == null) {
        break missingId;
      }

      id = R.id.tv_content_select;
      LinearLayout tvContentSelect = rootView.findViewById(id);
      if (tvContentSelect == null) {
        break missingId;
      }

      id = R.id.tv_thumb_number;
      TextView tvThumbNumber = rootView.findViewById(id);
      if (tvThumbNumber == null) {
        break missingId;
      }

      id = R.id.tv_top_answer_content;
      TextView tvTopAnswerContent = rootView.findViewById(id);
      if (tvTopAnswerContent == null) {
        break missingId;
      }

      // Reached only when the include and all twelve views were found; the root cast fails if the
      // layout root is not a LinearLayout.
      return new ItemQaBinding((LinearLayout) rootView, binding_includePosterHeader, ivTopAnswerAvatar,
          topAnswer, tvAnswerUser, tvCheckNumber, tvContent, tvContentImg, tvContentImg2, tvContentImg3,
          tvContentLinear, tvContentSelect, tvThumbNumber, tvTopAnswerContent);
    }
    // Example: if only tv_thumb_number is absent, every earlier lookup succeeds, id holds
    // R.id.tv_thumb_number, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
