/*
 * Binds the views of a video list item: a play button, a footer include, one rounded image, a
 * content text and a date text under a LinearLayout root. inflate creates the layout and always
 * hands the root to bind. bind resolves the views one by one and builds the object only when every
 * lookup succeeded; otherwise it throws with the missing view's resource name.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWorksVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final IncludeWorksFooterBinding includeWorksFooter;

  @NonNull
  public final RoundedImageView ivImage1;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ItemWorksVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPlay,
      @NonNull IncludeWorksFooterBinding includeWorksFooter,
      @NonNull RoundedImageView ivImage1, @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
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
  public static ItemWorksVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorksVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is attached below when asked, and that
    // path needs a non-null parent.
    View root = inflater.inflate(R.layout.item_works_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorksVideoBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is play button first, then footer, image, content and date. Because id is
    // set before each search, a break names the first missing one; if btn_play is absent, the
    // error names btn_play even when other views are missing too.
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.include_works_footer;
      View includeWorksFooter = rootView.findViewById(id);
      if (includeWorksFooter == null) {
        break missingId;
      }
      // The include root is handed to the footer's own binding class to reach its children.
      IncludeWorksFooterBinding binding_includeWorksFooter = IncludeWorksFooterBinding.bind(includeWorksFooter);

      id = R.id.iv_image_1;
      // The cast requires the view under iv_image_1 to be a RoundedImageView, or
      // ClassCastException is thrown.
      RoundedImageView ivImage1 = (RoundedImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemWorksVideoBinding((LinearLayout) rootView, btnPlay, binding_includeWorksFooter,
          ivImage1, tvContent, tvDate);
    }
    // Only the break path gets here; getResourceName makes the stored ID readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
