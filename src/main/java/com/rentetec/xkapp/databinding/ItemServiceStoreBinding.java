/*
 * Connects the item_service_store layout to typed references for fifteen child views under a
 * ConstraintLayout root: image buttons, rounded images, nested LinearLayouts, text views and one
 * untyped View. Both inflate overloads create the view tree and hand the root to bind. bind looks
 * up every required id in a fixed order, casting each result, and throws a NullPointerException
 * naming the first id it cannot find. A successful bind wraps all sixteen views, root included, in
 * one object, so callers read fields instead of repeating lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemServiceStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCall;

  /**
   * Typed as TextView, so the view under btn_see_more must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnSeeMore;

  @NonNull
  public final ImageView btnWechat;

  @NonNull
  public final RoundedImageView ivStore;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RoundedImageView salesConsultantNs;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAdvisorType;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvDistance;

  /**
   * Typed as LinearLayout, so the view under tv_head must be a LinearLayout or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout tvHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvServiceHotline;

  /**
   * Kept as a plain View, so the view under tv_view can be of any type and bind never casts it.
   */
  @NonNull
  public final View tvView;

  private ItemServiceStoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCall,
      @NonNull TextView btnSeeMore, @NonNull ImageView btnWechat, @NonNull RoundedImageView ivStore,
      @NonNull LinearLayout llHead, @NonNull LinearLayout llInfo,
      @NonNull RoundedImageView salesConsultantNs, @NonNull TextView tvAddress,
      @NonNull TextView tvAdvisorType, @NonNull TextView tvCompany, @NonNull TextView tvDistance,
      @NonNull LinearLayout tvHead, @NonNull TextView tvName, @NonNull TextView tvServiceHotline,
      @NonNull View tvView) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnSeeMore = btnSeeMore;
    this.btnWechat = btnWechat;
    this.ivStore = ivStore;
    this.llHead = llHead;
    this.llInfo = llInfo;
    this.salesConsultantNs = salesConsultantNs;
    this.tvAddress = tvAddress;
    this.tvAdvisorType = tvAdvisorType;
    this.tvCompany = tvCompany;
    this.tvDistance = tvDistance;
    this.tvHead = tvHead;
    this.tvName = tvName;
    this.tvServiceHotline = tvServiceHotline;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemServiceStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemServiceStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root, and the parent only supplies layout
    // params. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_service_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in alphabetical order of id from btn_call to tv_view. That order decides which
    // id is reported when several are missing.
    missingId: {
      id = R.id.btn_call;
      ImageView btnCall = (ImageView) rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btn_see_more;
      TextView btnSeeMore = (TextView) rootView.findViewById(id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      ImageView btnWechat = (ImageView) rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.iv_store;
      // Both iv_store and sales_consultant_ns are cast to RoundedImageView, so either being
      // another image type throws ClassCastException instead of the missing-view error.
      RoundedImageView ivStore = (RoundedImageView) rootView.findViewById(id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.ll_head;
      // The cast needs ll_head, and ll_info below, to be LinearLayout.
      LinearLayout llHead = (LinearLayout) rootView.findViewById(id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) rootView.findViewById(id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.sales_consultant_ns;
      RoundedImageView salesConsultantNs = (RoundedImageView) rootView.findViewById(id);
      if (salesConsultantNs == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_advisor_type;
      TextView tvAdvisorType = (TextView) rootView.findViewById(id);
      if (tvAdvisorType == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = (TextView) rootView.findViewById(id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      // findViewById searches the root and its descendants depth-first and returns the first
      // match, so a repeated tv_distance id binds the earliest one.
      TextView tvDistance = (TextView) rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_head;
      LinearLayout tvHead = (LinearLayout) rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_service_hotline;
      TextView tvServiceHotline = (TextView) rootView.findViewById(id);
      if (tvServiceHotline == null) {
        break missingId;
      }

      id = R.id.tv_view;
      // No cast here, so any view type found under tv_view is accepted.
      View tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException even when every child exists.
      return new ItemServiceStoreBinding((ConstraintLayout) rootView, btnCall, btnSeeMore, btnWechat,
          ivStore, llHead, llInfo, salesConsultantNs, tvAddress, tvAdvisorType, tvCompany,
          tvDistance, tvHead, tvName, tvServiceHotline, tvView);
    }
    // Example: if ll_info and tv_name are both absent, ll_info is checked first and its resource
    // name, of the form <package>:id/ll_info, ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
