/*
 * Binds the report form: a submit TextView, an EmojiEditText, a nav bar include, two lists and a
 * count text view, all under a LinearLayout root. inflate builds the tree from activity_report and
 * passes it to bind. bind finds each view by id in a fixed order, and returns a binding with all
 * fields set or throws a NullPointerException for the first one that is missing.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * The field is typed as the androidx EmojiEditText, so the et_content element in this layout
   * must be that widget or a subclass of it. A plain EditText there fails the assignment in bind
   * with a ClassCastException.
   */
  @NonNull
  public final EmojiEditText etContent;

  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RecyclerView recyclerViewImage;

  @NonNull
  public final RecyclerView recyclerViewReason;

  /**
   * tvCount is found only as a view. Nothing in this binding ties its text to the content of
   * etContent.
   */
  @NonNull
  public final TextView tvCount;

  private ActivityReportBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull EmojiEditText etContent, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull RecyclerView recyclerViewImage, @NonNull RecyclerView recyclerViewReason,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.includeNavBar = includeNavBar;
    this.recyclerViewImage = recyclerViewImage;
    this.recyclerViewReason = recyclerViewReason;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut uses no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    // When this is true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      // findViewById searches only this root's tree, so a view with the same id in another
      // screen's layout never matches here.
      EmojiEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.recycler_view_image;
      RecyclerView recyclerViewImage = rootView.findViewById(id);
      if (recyclerViewImage == null) {
        break missingId;
      }

      // recycler_view_image and recycler_view_reason are checked one at a time, so whichever is
      // missing first is named on its own.
      id = R.id.recycler_view_reason;
      RecyclerView recyclerViewReason = rootView.findViewById(id);
      if (recyclerViewReason == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeeded, and the root is cast to LinearLayout.
      return new ActivityReportBinding((LinearLayout) rootView, btnSubmit, etContent,
          binding_includeNavBar, recyclerViewImage, recyclerViewReason, tvCount);
    }
    // The message names the first missing id in full resource form, for example
    // "com.rentetec.xkapp:id/tv_count".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
