/*
 * Holds typed references to the views of the activity_message_switch layout: five Switch controls,
 * their TextView labels, several plain Views and the included navigation bar as its own binding.
 * Callers use these fields directly and avoid repeated lookups. Instances come only from bind,
 * called either on an existing view tree or through inflate, which inflates the layout first and
 * passes the root to bind. bind looks up each required view in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that view. Otherwise every field is
 * non-null and fixed for the life of the object.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivityMessageSwitchBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts the view it receives to
   * LinearLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch btnMessageFans;

  @NonNull
  public final Switch btnMessageInteract;

  @NonNull
  public final Switch btnMessageService;

  @NonNull
  public final Switch btnMessageSys;

  @NonNull
  public final Switch btnPushRecommend;

  /**
   * Binding for the included navigation bar, built from the include's root view rather than kept
   * as a plain view reference, so the bar's own children are reached through this object.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final TextView tvMessageFans;

  @NonNull
  public final View tvMessageFansView;

  @NonNull
  public final TextView tvMessageInteract;

  @NonNull
  public final View tvMessageInteractView;

  @NonNull
  public final TextView tvMessageService;

  @NonNull
  public final View tvMessageServiceView;

  @NonNull
  public final TextView tvMessageSys;

  @NonNull
  public final TextView tvPushRecommend;

  @NonNull
  public final View tvPushRecommendView;

  @NonNull
  public final View tvSysView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ActivityMessageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull Switch btnMessageFans, @NonNull Switch btnMessageInteract,
      @NonNull Switch btnMessageService, @NonNull Switch btnMessageSys,
      @NonNull Switch btnPushRecommend, @NonNull IncludeNavBarBinding includeNavBar,
      @NonNull TextView tvMessageFans, @NonNull View tvMessageFansView,
      @NonNull TextView tvMessageInteract, @NonNull View tvMessageInteractView,
      @NonNull TextView tvMessageService, @NonNull View tvMessageServiceView,
      @NonNull TextView tvMessageSys, @NonNull TextView tvPushRecommend,
      @NonNull View tvPushRecommendView, @NonNull View tvSysView) {
    this.rootView = rootView;
    this.btnMessageFans = btnMessageFans;
    this.btnMessageInteract = btnMessageInteract;
    this.btnMessageService = btnMessageService;
    this.btnMessageSys = btnMessageSys;
    this.btnPushRecommend = btnPushRecommend;
    this.includeNavBar = includeNavBar;
    this.tvMessageFans = tvMessageFans;
    this.tvMessageFansView = tvMessageFansView;
    this.tvMessageInteract = tvMessageInteract;
    this.tvMessageInteractView = tvMessageInteractView;
    this.tvMessageService = tvMessageService;
    this.tvMessageServiceView = tvMessageServiceView;
    this.tvMessageSys = tvMessageSys;
    this.tvPushRecommend = tvPushRecommend;
    this.tvPushRecommendView = tvPushRecommendView;
    this.tvSysView = tvSysView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attaching, so the new root gets no layout parameters from a
   * container and is not added to any view.
   */
  @NonNull
  public static ActivityMessageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets parent supply layout
    // parameters while the returned root stays the inflated layout rather than parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_message_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageSwitchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the view currently being searched for, so when a lookup returns null and
    // control breaks out of this block, the code after it knows which view was missing. Views are
    // checked in field order, so if several are missing only the first is reported.
    missingId: {
      id = R.id.btn_message_fans;
      Switch btnMessageFans = rootView.findViewById(R.id.btn_message_fans);
      if (btnMessageFans == null) {
        break missingId;
      }

      id = R.id.btn_message_interact;
      Switch btnMessageInteract = rootView.findViewById(R.id.btn_message_interact);
      if (btnMessageInteract == null) {
        break missingId;
      }

      id = R.id.btn_message_service;
      Switch btnMessageService = rootView.findViewById(R.id.btn_message_service);
      if (btnMessageService == null) {
        break missingId;
      }

      id = R.id.btn_message_sys;
      Switch btnMessageSys = rootView.findViewById(R.id.btn_message_sys);
      if (btnMessageSys == null) {
        break missingId;
      }

      id = R.id.btn_push_recommend;
      Switch btnPushRecommend = rootView.findViewById(R.id.btn_push_recommend);
      if (btnPushRecommend == null) {
        break missingId;
      }

      // The include tag's id names the included layout's root view. That root is handed to
      // IncludeNavBarBinding.bind so the nested views are bound as a unit.
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(R.id.include_nav_bar);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.tv_message_fans;
      TextView tvMessageFans = rootView.findViewById(R.id.tv_message_fans);
      if (tvMessageFans == null) {
        break missingId;
      }

      id = R.id.tv_message_fans_view;
      View tvMessageFansView = rootView.findViewById(R.id.tv_message_fans_view);
      if (tvMessageFansView == null) {
        break missingId;
      }

      id = R.id.tv_message_interact;
      TextView tvMessageInteract = rootView.findViewById(R.id.tv_message_interact);
      if (tvMessageInteract == null) {
        break missingId;
      }

      id = R.id.tv_message_interact_view;
      View tvMessageInteractView = rootView.findViewById(R.id.tv_message_interact_view);
      if (tvMessageInteractView == null) {
        break missingId;
      }

      id = R.id.tv_message_service;
      TextView tvMessageService = rootView.findViewById(R.id.tv_message_service);
      if (tvMessageService == null) {
        break missingId;
      }

      id = R.id.tv_message_service_view;
      View tvMessageServiceView = rootView.findViewById(R.id.tv_message_service_view);
      if (tvMessageServiceView == null) {
        break missingId;
      }

      id = R.id.tv_message_sys;
      TextView tvMessageSys = rootView.findViewById(R.id.tv_message_sys);
      if (tvMessageSys == null) {
        break missingId;
      }

      id = R.id.tv_push_recommend;
      TextView tvPushRecommend = rootView.findViewById(R.id.tv_push_recommend);
      if (tvPushRecommend == null) {
        break missingId;
      }

      id = R.id.tv_push_recommend_view;
      View tvPushRecommendView = rootView.findViewById(R.id.tv_push_recommend_view);
      if (tvPushRecommendView == null) {
        break missingId;
      }

      id = R.id.tv_sys_view;
      View tvSysView = rootView.findViewById(R.id.tv_sys_view);
      if (tvSysView == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast assumes the layout's top-level
      // element is a LinearLayout.
      return new ActivityMessageSwitchBinding((LinearLayout) rootView, btnMessageFans,
          btnMessageInteract, btnMessageService, btnMessageSys, btnPushRecommend,
          binding_includeNavBar, tvMessageFans, tvMessageFansView, tvMessageInteract,
          tvMessageInteractView, tvMessageService, tvMessageServiceView, tvMessageSys,
          tvPushRecommend, tvPushRecommendView, tvSysView);
    }
    // getResourceName turns the numeric id into a readable package:type/name string. For example,
    // an absent tv_sys_view yields a message ending in id/tv_sys_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
