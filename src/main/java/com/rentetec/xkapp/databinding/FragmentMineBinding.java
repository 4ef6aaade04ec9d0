/*
 * Turns the fragment_mine layout's view tree into one object whose public final fields point
 * straight at its 46 id'd child views and at a nested binding for the included status bar stub.
 * Callers get an instance only through bind, either directly on an already inflated tree or
 * through either inflate method, which inflates the layout and then calls bind. bind resolves each
 * id once, in a fixed order, and hands the results to the private constructor, which only stores
 * them. A layout lacking any of the ids fails at bind time with a NullPointerException that names
 * the first missing id.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Every field is final and set once in the private constructor, so a binding stays tied to the one
 * tree it was built from; inflating again yields a new binding over new views.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout root itself, reachable only through getRoot; it is the same object that was passed
   * to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adviserContainer;

  @NonNull
  public final LinearLayout adviserWrap;

  @NonNull
  public final Banner bannerCar;

  @NonNull
  public final TextView btnAddCarInfo;

  @NonNull
  public final ImageView btnCallFactoryService;

  @NonNull
  public final ImageView btnCallPersonalService;

  @NonNull
  public final TextView btnCoupon;

  @NonNull
  public final TextView btnFans;

  @NonNull
  public final TextView btnFmCoin;

  @NonNull
  public final TextView btnFmMall;

  @NonNull
  public final TextView btnFmPartner;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnKeyCustomerVerify;

  @NonNull
  public final FrameLayout btnMessage;

  @NonNull
  public final ImageView btnMessage222;

  @NonNull
  public final TextView btnMoreAdviser;

  @NonNull
  public final TextView btnMyComment;

  @NonNull
  public final TextView btnMyFavorite;

  @NonNull
  public final TextView btnMyLike;

  @NonNull
  public final TextView btnMyOrder;

  @NonNull
  public final TextView btnMyReservation;

  @NonNull
  public final TextView btnMyVote;

  @NonNull
  public final TextView btnPrize;

  @NonNull
  public final TextView btnQuestionnaire;

  @NonNull
  public final TextView btnRecommender;

  @NonNull
  public final TextView btnServiceGrade;

  @NonNull
  public final ImageView btnSetting;

  @NonNull
  public final TextView btnTaskCenter;

  @NonNull
  public final TextView btnUnbind;

  @NonNull
  public final LinearLayout carInfoAdd;

  /**
   * A ConstraintLayout inside the tree, distinct from rootView even though both have that type.
   */
  @NonNull
  public final ConstraintLayout carInfoContainer;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * Unlike the other fields this holds a binding, not a View; its children are reached through
   * that object's own fields, and it is built by IncludeStatusBarStubBinding.bind from the view
   * found under include_status_bar_stub.
   */
  @NonNull
  public final IncludeStatusBarStubBinding includeStatusBarStub;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCertifyMark;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView ivMessage;

  @NonNull
  public final RelativeLayout levelWrap;

  @NonNull
  public final LinearLayout llPersonalService;

  @NonNull
  public final LinearLayout llProfileWrap;

  /**
   * The SmartRefreshLayout is one of the looked-up children, not the root, so it sits somewhere
   * below rootView in the tree.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCertifyStatus;

  @NonNull
  public final TextView tvFmbReward;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final RoundedImageView tvPersonalHeadPrt;

  @NonNull
  public final TextView tvPersonalService;

  @NonNull
  public final TextView tvSignStatus;

  /**
   * Only stores references; all null checks happen in bind before this runs. Many neighbouring
   * parameters share a type, such as the long run of TextViews, so an argument swapped in the call
   * from bind would still compile and silently wire a field to the wrong view; that call must
   * match this list exactly.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adviserContainer, @NonNull LinearLayout adviserWrap,
      @NonNull Banner bannerCar, @NonNull TextView btnAddCarInfo,
      @NonNull ImageView btnCallFactoryService, @NonNull ImageView btnCallPersonalService,
      @NonNull TextView btnCoupon, @NonNull TextView btnFans, @NonNull TextView btnFmCoin,
      @NonNull TextView btnFmMall, @NonNull TextView btnFmPartner, @NonNull TextView btnFollow,
      @NonNull TextView btnKeyCustomerVerify, @NonNull FrameLayout btnMessage,
      @NonNull ImageView btnMessage222, @NonNull TextView btnMoreAdviser,
      @NonNull TextView btnMyComment, @NonNull TextView btnMyFavorite, @NonNull TextView btnMyLike,
      @NonNull TextView btnMyOrder, @NonNull TextView btnMyReservation,
      @NonNull TextView btnMyVote, @NonNull TextView btnPrize,
      @NonNull TextView btnQuestionnaire, @NonNull TextView btnRecommender,
      @NonNull TextView btnServiceGrade, @NonNull ImageView btnSetting,
      @NonNull TextView btnTaskCenter, @NonNull TextView btnUnbind,
      @NonNull LinearLayout carInfoAdd, @NonNull ConstraintLayout carInfoContainer,
      @NonNull FlexboxLayout flexboxLabel, @NonNull IncludeStatusBarStubBinding includeStatusBarStub,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCertifyMark,
      @NonNull ImageView ivMedal, @NonNull TextView ivMessage, @NonNull RelativeLayout levelWrap,
      @NonNull LinearLayout llPersonalService, @NonNull LinearLayout llProfileWrap,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCertifyStatus,
      @NonNull TextView tvFmbReward, @NonNull TextView tvName,
      @NonNull RoundedImageView tvPersonalHeadPrt, @NonNull TextView tvPersonalService,
      @NonNull TextView tvSignStatus) {
    this.rootView = rootView;
    this.adviserContainer = adviserContainer;
    this.adviserWrap = adviserWrap;
    this.bannerCar = bannerCar;
    this.btnAddCarInfo = btnAddCarInfo;
    this.btnCallFactoryService = btnCallFactoryService;
    this.btnCallPersonalService = btnCallPersonalService;
    this.btnCoupon = btnCoupon;
    this.btnFans = btnFans;
    this.btnFmCoin = btnFmCoin;
    this.btnFmMall = btnFmMall;
    this.btnFmPartner = btnFmPartner;
    this.btnFollow = btnFollow;
    this.btnKeyCustomerVerify = btnKeyCustomerVerify;
    this.btnMessage = btnMessage;
    this.btnMessage222 = btnMessage222;
    this.btnMoreAdviser = btnMoreAdviser;
    this.btnMyComment = btnMyComment;
    this.btnMyFavorite = btnMyFavorite;
    this.btnMyLike = btnMyLike;
    this.btnMyOrder = btnMyOrder;
    this.btnMyReservation = btnMyReservation;
    this.btnMyVote = btnMyVote;
    this.btnPrize = btnPrize;
    this.btnQuestionnaire = btnQuestionnaire;
    this.btnRecommender = btnRecommender;
    this.btnServiceGrade = btnServiceGrade;
    this.btnSetting = btnSetting;
    this.btnTaskCenter = btnTaskCenter;
    this.btnUnbind = btnUnbind;
    this.carInfoAdd = carInfoAdd;
    this.carInfoContainer = carInfoContainer;
    this.flexboxLabel = flexboxLabel;
    this.includeStatusBarStub = includeStatusBarStub;
    this.ivAvatar = ivAvatar;
    this.ivCertifyMark = ivCertifyMark;
    this.ivMedal = ivMedal;
    this.ivMessage = ivMessage;
    this.levelWrap = levelWrap;
    this.llPersonalService = llPersonalService;
    this.llProfileWrap = llProfileWrap;
    this.refreshLayout = refreshLayout;
    this.tvCertifyStatus = tvCertifyStatus;
    this.tvFmbReward = tvFmbReward;
    this.tvName = tvName;
    this.tvPersonalHeadPrt = tvPersonalHeadPrt;
    this.tvPersonalService = tvPersonalService;
    this.tvSignStatus = tvSignStatus;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast when they add
   * or configure the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build the root's layout params from and
   * the view is not attached anywhere; the caller must add getRoot() to a parent for it to appear.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return parent rather
    // than the layout's own root, and bind needs the layout root to find its children and to cast
    // it to ConstraintLayout. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches from rootView downwards, since findViewById checks the view itself and all its
   * descendants, and succeeds only if every id is present. For example, with tv_name absent, every
   * earlier lookup passes, id is set to R.id.tv_name, that lookup returns null, the block is left,
   * later ids such as tv_personal_head_prt are never searched, and the thrown message names
   * tv_name. rootView must also be a ConstraintLayout or the cast in the return throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each step sets id before searching, so whichever break fires, id already names the view that
    // failed. The return sits inside the block, so leaving the block by any path means a lookup
    // failed.
    missingId: {
      id = R.id.adviser_container;
      // findViewById is generic, so the cast to LinearLayout happens at this assignment; a view
      // with this id of an unrelated class raises ClassCastException here instead of the
      // missing-id error. The same holds for every typed lookup below.
      LinearLayout adviserContainer = rootView.findViewById(id);
      if (adviserContainer == null) {
        break missingId;
      }

      id = R.id.adviser_wrap;
      LinearLayout adviserWrap = rootView.findViewById(id);
      if (adviserWrap == null) {
        break missingId;
      }

      id = R.id.banner_car;
      Banner bannerCar = rootView.findViewById(id);
      if (bannerCar == null) {
        break missingId;
      }

      id = R.id.btn_add_car_info;
      TextView btnAddCarInfo = rootView.findViewById(id);
      if (btnAddCarInfo == null) {
        break missingId;
      }

      id = R.id.btn_call_factory_service;
      ImageView btnCallFactoryService = rootView.findViewById(id);
      if (btnCallFactoryService == null) {
        break missingId;
      }

      id = R.id.btn_call_personal_service;
      ImageView btnCallPersonalService = rootView.findViewById(id);
      if (btnCallPersonalService == null) {
        break missingId;
      }

      id = R.id.btn_coupon;
      TextView btnCoupon = rootView.findViewById(id);
      if (btnCoupon == null) {
        break missingId;
      }

      id = R.id.btn_fans;
      TextView btnFans = rootView.findViewById(id);
      if (btnFans == null) {
        break missingId;
      }

      id = R.id.btn_fm_coin;
      TextView btnFmCoin = rootView.findViewById(id);
      if (btnFmCoin == null) {
        break missingId;
      }

      id = R.id.btn_fm_mall;
      TextView btnFmMall = rootView.findViewById(id);
      if (btnFmMall == null) {
        break missingId;
      }

      id = R.id.btn_fm_partner;
      TextView btnFmPartner = rootView.findViewById(id);
      if (btnFmPartner == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_key_customer_verify;
      TextView btnKeyCustomerVerify = rootView.findViewById(id);
      if (btnKeyCustomerVerify == null) {
        break missingId;
      }

      id = R.id.btn_message;
      FrameLayout btnMessage = rootView.findViewById(id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btn_message222;
      ImageView btnMessage222 = rootView.findViewById(id);
      if (btnMessage222 == null) {
        break missingId;
      }

      id = R.id.btn_more_adviser;
      TextView btnMoreAdviser = rootView.findViewById(id);
      if (btnMoreAdviser == null) {
        break missingId;
      }

      id = R.id.btn_my_comment;
      TextView btnMyComment = rootView.findViewById(id);
      if (btnMyComment == null) {
        break missingId;
      }

      id = R.id.btn_my_favorite;
      TextView btnMyFavorite = rootView.findViewById(id);
      if (btnMyFavorite == null) {
        break missingId;
      }

      id = R.id.btn_my_like;
      TextView btnMyLike = rootView.findViewById(id);
      if (btnMyLike == null) {
        break missingId;
      }

      id = R.id.btn_my_order;
      TextView btnMyOrder = rootView.findViewById(id);
      if (btnMyOrder == null) {
        break missingId;
      }

      id = R.id.btn_my_reservation;
      TextView btnMyReservation = rootView.findViewById(id);
      if (btnMyReservation == null) {
        break missingId;
      }

      id = R.id.btn_my_vote;
      TextView btnMyVote = rootView.findViewById(id);
      if (btnMyVote == null) {
        break missingId;
      }

      id = R.id.btn_prize;
      TextView btnPrize = rootView.findViewById(id);
      if (btnPrize == null) {
        break missingId;
      }

      id = R.id.btn_questionnaire;
      TextView btnQuestionnaire = rootView.findViewById(id);
      if (btnQuestionnaire == null) {
        break missingId;
      }

      id = R.id.btn_recommender;
      TextView btnRecommender = rootView.findViewById(id);
      if (btnRecommender == null) {
        break missingId;
      }

      id = R.id.btn_service_grade;
      TextView btnServiceGrade = rootView.findViewById(id);
      if (btnServiceGrade == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      ImageView btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.btn_task_center;
      TextView btnTaskCenter = rootView.findViewById(id);
      if (btnTaskCenter == null) {
        break missingId;
      }

      id = R.id.btn_unbind;
      TextView btnUnbind = rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.car_info_add;
      LinearLayout carInfoAdd = rootView.findViewById(id);
      if (carInfoAdd == null) {
        break missingId;
      }

      id = R.id.car_info_container;
      ConstraintLayout carInfoContainer = rootView.findViewById(id);
      if (carInfoContainer == null) {
        break missingId;
      }

      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_status_bar_stub;
      // Found as a plain View and passed to IncludeStatusBarStubBinding.bind rather than cast
      // here; any exception that call throws propagates straight out of this method, not through
      // missingId.
      View includeStatusBarStub = rootView.findViewById(id);
      if (includeStatusBarStub == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what the constructor receives and what the
      // includeStatusBarStub field keeps.
      IncludeStatusBarStubBinding binding_includeStatusBarStub = IncludeStatusBarStubBinding.bind(includeStatusBarStub);

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_certify_mark;
      ImageView ivCertifyMark = rootView.findViewById(id);
      if (ivCertifyMark == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.iv_message;
      TextView ivMessage = rootView.findViewById(id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.level_wrap;
      RelativeLayout levelWrap = rootView.findViewById(id);
      if (levelWrap == null) {
        break missingId;
      }

      id = R.id.ll_personal_service;
      LinearLayout llPersonalService = rootView.findViewById(id);
      if (llPersonalService == null) {
        break missingId;
      }

      id = R.id.ll_profile_wrap;
      LinearLayout llProfileWrap = rootView.findViewById(id);
      if (llProfileWrap == null) {
        break missingId;
      }

      // Lookups follow the field order, not the layout's nesting, so if a whole container were
      // absent the error would name whichever of its missing ids comes first in this sequence.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_certify_status;
      TextView tvCertifyStatus = rootView.findViewById(id);
      if (tvCertifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_fmb_reward;
      TextView tvFmbReward = rootView.findViewById(id);
      if (tvFmbReward == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_personal_head_prt;
      RoundedImageView tvPersonalHeadPrt = rootView.findViewById(id);
      if (tvPersonalHeadPrt == null) {
        break missingId;
      }

      id = R.id.tv_personal_service;
      TextView tvPersonalService = rootView.findViewById(id);
      if (tvPersonalService == null) {
        break missingId;
      }

      id = R.id.tv_sign_status;
      TextView tvSignStatus = rootView.findViewById(id);
      if (tvSignStatus == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the arguments line up one for one
      // with the constructor's parameters.
      return new FragmentMineBinding((ConstraintLayout) rootView, adviserContainer, adviserWrap,
          bannerCar, btnAddCarInfo, btnCallFactoryService, btnCallPersonalService, btnCoupon,
          btnFans, btnFmCoin, btnFmMall, btnFmPartner, btnFollow, btnKeyCustomerVerify, btnMessage,
          btnMessage222, btnMoreAdviser, btnMyComment, btnMyFavorite, btnMyLike, btnMyOrder,
          btnMyReservation, btnMyVote, btnPrize, btnQuestionnaire, btnRecommender, btnServiceGrade,
          btnSetting, btnTaskCenter, btnUnbind, carInfoAdd, carInfoContainer, flexboxLabel,
          binding_includeStatusBarStub, ivAvatar, ivCertifyMark, ivMedal, ivMessage, levelWrap,
          llPersonalService, llProfileWrap, refreshLayout, tvCertifyStatus, tvFmbReward, tvName,
          tvPersonalHeadPrt, tvPersonalService, tvSignStatus);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the message is
    // readable; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers of bind and of both inflate methods get either a full
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
