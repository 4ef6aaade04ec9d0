/*
 * Connects the item_question_search layout to typed view references. Each inflate overload builds
 * the view tree and passes its root to bind. bind looks up each required child by id and stops
 * with an exception at the first one it cannot find. A successful bind keeps the root, a nested
 * binding for the included poster header and four text views, so callers read fields instead of
 * searching the tree again.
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

public final class ItemQuestionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view found under include_poster_header, so the header's own
   * children are reached through it rather than through fields of this class.
   */
  @NonNull
  public final IncludePosterHeader1Binding includePosterHeader;

  @NonNull
  public final TextView tvCheckNumber;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final TextView tvTime;

  private ItemQuestionSearchBinding(@NonNull LinearLayout rootView,
      @NonNull IncludePosterHeader1Binding includePosterHeader, @NonNull TextView tvCheckNumber,
      @NonNull TextView tvContent, @NonNull TextView tvLikeNumber, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.includePosterHeader = includePosterHeader;
    this.tvCheckNumber = tvCheckNumber;
    this.tvContent = tvContent;
    this.tvLikeNumber = tvLikeNumber;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and
    // inflate returns the item root instead of the parent. The root is then added below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_question_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block with id still naming the missing view. The
    // label and the String of the same name below do not clash, because Java keeps labels and
    // variables in separate namespaces.
    missingId: {
      id = R.id.include_poster_header;
      View includePosterHeader = rootView.findViewById(id);
      if (includePosterHeader == null) {
        break missingId;
      }
      // The header binding is built before the text views are checked, so it is dropped if a later
      // lookup fails.
      IncludePosterHeader1Binding binding_includePosterHeader = IncludePosterHeader1Binding.bind(includePosterHeader);

      id = R.id.tv_check_number;
      TextView tvCheckNumber = (TextView) rootView.findViewById(id);
      if (tvCheckNumber == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like_number;
      TextView tvLikeNumber = (TextView) rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new ItemQuestionSearchBinding((LinearLayout) rootView, binding_includePosterHeader,
          tvCheckNumber, tvContent, tvLikeNumber, tvTime);
    }
    // Example: if tv_content is absent, id still equals R.id.tv_content, and the message ends with
    // a name of the form <package>:id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
