/*
 * Binds the grid_item_emoji layout, whose root is a single EmojiTextView. Both the root and
 * tvContent refer to that one view, so bind needs no id lookup, only a null check and a cast.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class GridItemEmojiBinding implements ViewBinding {
  @NonNull
  private final EmojiTextView rootView;

  /**
   * The same object getRoot returns, so setting text through either reference changes the one
   * view.
   */
  @NonNull
  public final EmojiTextView tvContent;

  private GridItemEmojiBinding(@NonNull EmojiTextView rootView, @NonNull EmojiTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public EmojiTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.grid_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemEmojiBinding bind(@NonNull View rootView) {
    // A null root fails fast with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an EmojiTextView.
    EmojiTextView tvContent = (EmojiTextView) rootView;

    return new GridItemEmojiBinding((EmojiTextView) rootView, tvContent);
  }
}
