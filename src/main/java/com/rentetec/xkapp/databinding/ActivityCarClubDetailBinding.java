/*
 * Gives typed access to the views of the activity_car_club_detail layout, whose root is a
 * FrameLayout. Besides platform widgets it holds library views: a Banner, a RoundedImageView, and
 * a SmartRefreshLayout around a RecyclerView. It also holds a navigation bar wrapped in
 * IncludeNavBarActionTextShareBinding. inflate builds the tree and passes its root to bind, which
 * resolves seventeen ids in a fixed order and builds the instance only when none is missing. Each
 * field is final and refers into the single tree given to bind.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class ActivityCarClubDetailBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, and bind casts to that type, so binding a tree whose root is any
   * other class fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner bannerCar;

  @NonNull
  public final LinearLayout btnCarClubDetailLinear;

  @NonNull
  public final ImageView btnPublishAdd;

  @NonNull
  public final ConstraintLayout carInfoContainer;

  /**
   * A nested IncludeNavBarActionTextShareBinding, not a raw view; the bar's children are reached
   * through it.
   */
  @NonNull
  public final IncludeNavBarActionTextShareBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * rbHottest, rbNewest and rgType are each found separately by id, so the buttons are reachable
   * without going through the group.
   */
  @NonNull
  public final RadioButton rbHottest;

  @NonNull
  public final RadioButton rbNewest;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RadioGroup rgType;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostCount;

  /**
   * Private so that only bind, after checking all seventeen lookups, can create an instance.
   */
  private ActivityCarClubDetailBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerCar,
      @NonNull LinearLayout btnCarClubDetailLinear, @NonNull ImageView btnPublishAdd,
      @NonNull ConstraintLayout carInfoContainer,
      @NonNull IncludeNavBarActionTextShareBinding includeNavBar,
      @NonNull RoundedImageView ivAvatar, @NonNull RadioButton rbHottest,
      @NonNull RadioButton rbNewest, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RadioGroup rgType,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDesc, @NonNull TextView tvEmpty,
      @NonNull TextView tvMemberCount, @NonNull TextView tvName, @NonNull TextView tvPostCount) {
    this.rootView = rootView;
    this.bannerCar = bannerCar;
    this.btnCarClubDetailLinear = btnCarClubDetailLinear;
    this.btnPublishAdd = btnPublishAdd;
    this.carInfoContainer = carInfoContainer;
    this.includeNavBar = includeNavBar;
    this.ivAvatar = ivAvatar;
    this.rbHottest = rbHottest;
    this.rbNewest = rbNewest;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rgType = rgType;
    this.scrollView = scrollView;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
    this.tvPostCount = tvPostCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarClubDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarClubDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root. With attachToRoot
    // true, LayoutInflater would return parent instead, and bind would search from the wrong root.
    View root = inflater.inflate(R.layout.activity_car_club_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarClubDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw, with id still set to the lookup that failed.
    // For example, a missing rg_type leaves id at R.id.rg_type after the ten ids before it have
    // passed.
    missingId: {
      id = R.id.banner_car;
      // findViewById returns a generic type that is cast to the declared class. A view that has
      // this id but is not a Banner therefore throws a ClassCastException here instead of reaching
      // the null check.
      Banner bannerCar = rootView.findViewById(id);
      if (bannerCar == null) {
        break missingId;
      }

      id = R.id.btn_car_club_detail_linear;
      LinearLayout btnCarClubDetailLinear = rootView.findViewById(id);
      if (btnCarClubDetailLinear == null) {
        break missingId;
      }

      id = R.id.btn_publish_add;
      ImageView btnPublishAdd = rootView.findViewById(id);
      if (btnPublishAdd == null) {
        break missingId;
      }

      id = R.id.car_info_container;
      ConstraintLayout carInfoContainer = rootView.findViewById(id);
      if (carInfoContainer == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Built before iv_avatar is looked up, so an exception from the nested bind leaves this
      // method with the remaining ids unchecked.
      IncludeNavBarActionTextShareBinding binding_includeNavBar = IncludeNavBarActionTextShareBinding.bind(includeNavBar);

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rb_hottest;
      RadioButton rbHottest = rootView.findViewById(id);
      if (rbHottest == null) {
        break missingId;
      }

      id = R.id.rb_newest;
      RadioButton rbNewest = rootView.findViewById(id);
      if (rbNewest == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rg_type;
      RadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = rootView.findViewById(id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_post_count;
      TextView tvPostCount = rootView.findViewById(id);
      if (tvPostCount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityCarClubDetailBinding((FrameLayout) rootView, bannerCar,
          btnCarClubDetailLinear, btnPublishAdd, carInfoContainer, binding_includeNavBar, ivAvatar,
          rbHottest, rbNewest, recyclerView, refreshLayout, rgType, scrollView, tvDesc, tvEmpty,
          tvMemberCount, tvName, tvPostCount);
    }
    // The name comes from the root's Resources in package:type/entry form, for example one ending
    // in id/tv_post_count, which makes the failing id readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
