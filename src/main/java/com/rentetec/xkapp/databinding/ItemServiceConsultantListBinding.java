/*
 * Connects the item_service_consultant_list layout to typed references for two image views, a
 * nested LinearLayout, a rounded image and two text views, all under a LinearLayout root. inflate
 * builds the view tree and passes it to bind. bind finds each view by id in a fixed order and
 * throws as soon as one is missing, otherwise it returns an object holding every view.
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

public final class ItemServiceConsultantListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCall and btnWechat are typed as ImageView, so the views with those ids must be ImageView or
   * a subclass.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnWechat;

  @NonNull
  public final LinearLayout llHead;

  /**
   * Found under sales_consultant_ns and cast to RoundedImageView, so that view must be a
   * RoundedImageView or bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView salesConsultantNs;

  @NonNull
  public final TextView tvAdvisorType;

  @NonNull
  public final TextView tvName;

  private ItemServiceConsultantListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCall, @NonNull ImageView btnWechat, @NonNull LinearLayout llHead,
      @NonNull RoundedImageView salesConsultantNs, @NonNull TextView tvAdvisorType,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnWechat = btnWechat;
    this.llHead = llHead;
    this.salesConsultantNs = salesConsultantNs;
    this.tvAdvisorType = tvAdvisorType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceConsultantListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceConsultantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root itself. When attachToParent is true,
    // the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_consultant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceConsultantListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each null lookup breaks out here with id still naming the view that failed.
    missingId: {
      id = R.id.btn_call;
      ImageView btnCall = (ImageView) rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      ImageView btnWechat = (ImageView) rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.ll_head;
      // A view under ll_head that is not a LinearLayout throws ClassCastException here instead of
      // the missing-view error.
      LinearLayout llHead = (LinearLayout) rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.sales_consultant_ns;
      RoundedImageView salesConsultantNs = (RoundedImageView) rootView.findViewById(id);
      if (salesConsultantNs == null) {
        break missingId;
      }

      id = R.id.tv_advisor_type;
      TextView tvAdvisorType = (TextView) rootView.findViewById(id);
      if (tvAdvisorType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs after all six lookups, so a wrong root type
      // fails only once every child has been found.
      return new ItemServiceConsultantListBinding((LinearLayout) rootView, btnCall, btnWechat,
          llHead, salesConsultantNs, tvAdvisorType, tvName);
    }
    // Only the first absent id is reported. For example, with btn_wechat and tv_name both missing,
    // the message names btn_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
