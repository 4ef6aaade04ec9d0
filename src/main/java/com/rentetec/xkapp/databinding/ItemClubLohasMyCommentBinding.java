/*
 * Builds a binding for a comment item whose LinearLayout root holds an included sub-layout plus
 * two TextViews. inflate creates the tree and delegates to bind. bind finds the include's root,
 * binds it through IncludeClubLohasMyCommentBinding.bind, and only then looks up the two
 * TextViews. Any missing view is reported by resource name in a NullPointerException.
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

public final class ItemClubLohasMyCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout, created by its own bind from the view found under
   * include_nav_bar.
   */
  @NonNull
  public final IncludeClubLohasMyCommentBinding includeNavBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemClubLohasMyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeClubLohasMyCommentBinding includeNavBar, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClubLohasMyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClubLohasMyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach. The manual addView handles that and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_club_lohas_my_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClubLohasMyCommentBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      // An included layout is found by the id on its include tag, which becomes the id of the
      // included root view.
      View includeNavBar = rootView.findViewById(R.id.include_nav_bar);
      if (includeNavBar == null) {
        id = R.id.include_nav_bar;
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Its own failures surface first, before
      // tvContent or tvTitle are checked.
      IncludeClubLohasMyCommentBinding binding_includeNavBar = IncludeClubLohasMyCommentBinding.bind(includeNavBar);

      // findViewById also searches inside the included layout. A tv_content there could match
      // before one elsewhere, depending on tree order.
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }
      return new ItemClubLohasMyCommentBinding((LinearLayout) rootView, binding_includeNavBar,
          tvContent, tvTitle);
    }
    // Resolves the first missing id from this method's own lookups into a resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
