/*
 * Gives typed access to the views of the activity_profile_other layout, whose root is a
 * FrameLayout. These include a header and avatar, certification and medal marks, name, count and
 * notes text, a label flexbox, an indicator, two lists with their containers and empty-state
 * texts, a refresh layout, a scroll view and an included nav bar. Both inflate overloads build the
 * view tree and pass its root to bind. bind checks the 22 children in field order and throws
 * naming the first absent one, so only a complete set reaches the private constructor.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the layout {@code R.layout.activity_profile_other}
 * 
 * View binder applied to root view {@link android.widget.FrameLayout}.
 */
public final class ActivityProfileOtherBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts it to FrameLayout, so this binding fits only a tree whose root
   * is that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flQa;

  @NonNull
  public final FrameLayout flWorks;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * The same nav bar binding class used by the mobile-verify layout, reached here through the
   * include's id.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  /**
   * ivAvatar and ivHeader share the RoundedImageView type, so only the ids bind looks up tell them
   * apart.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCertifyMark;

  @NonNull
  public final RoundedImageView ivHeader;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final RelativeLayout levelWrap;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * recyclerViewQa and recyclerViewWorks are separate lists found by separate ids. Swapping them
   * in the constructor call would still compile.
   */
  @NonNull
  public final RecyclerView recyclerViewQa;

  @NonNull
  public final RecyclerView recyclerViewWorks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCertifyStatus;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEmptyQa;

  @NonNull
  public final TextView tvEmptyWorks;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotes;

  /**
   * Private, so bind is the only way to build an instance, and it receives every child already
   * checked for null.
   */
  private ActivityProfileOtherBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flQa,
      @NonNull FrameLayout flWorks, @NonNull FlexboxLayout flexboxLabel,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivCertifyMark, @NonNull RoundedImageView ivHeader,
      @NonNull ImageView ivMedal, @NonNull RelativeLayout levelWrap,
      @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView recyclerViewQa,
      @NonNull RecyclerView recyclerViewWorks, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvCertifyStatus,
      @NonNull TextView tvDes, @NonNull TextView tvEmptyQa, @NonNull TextView tvEmptyWorks,
      @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount, @NonNull TextView tvName,
      @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.flQa = flQa;
    this.flWorks = flWorks;
    this.flexboxLabel = flexboxLabel;
    this.includeNavBar = includeNavBar;
    this.ivAvatar = ivAvatar;
    this.ivCertifyMark = ivCertifyMark;
    this.ivHeader = ivHeader;
    this.ivMedal = ivMedal;
    this.levelWrap = levelWrap;
    this.magicIndicator = magicIndicator;
    this.recyclerViewQa = recyclerViewQa;
    this.recyclerViewWorks = recyclerViewWorks;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvCertifyStatus = tvCertifyStatus;
    this.tvDes = tvDes;
    this.tvEmptyQa = tvEmptyQa;
    this.tvEmptyWorks = tvEmptyWorks;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvName = tvName;
    this.tvNotes = tvNotes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to form layout
    // parameters from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout parameters. The addView call
    // attaches the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_profile_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileOtherBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // On a null lookup, the break leaves id holding that view's id. For example, if iv_medal is
    // absent, fl_qa through iv_header have already been found, level_wrap and the later ids are
    // never searched, and the message names iv_medal.
    missingId: {
      id = R.id.fl_qa;
      FrameLayout flQa = rootView.findViewById(id);
      if (flQa == null) {
        break missingId;
      }

      id = R.id.fl_works;
      FrameLayout flWorks = rootView.findViewById(id);
      if (flWorks == null) {
        break missingId;
      }

      id = R.id.flexbox_label;
      FlexboxLayout flexboxLabel = rootView.findViewById(id);
      if (flexboxLabel == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Binding the include here means a child missing inside the nav bar throws from
      // IncludeNavBarBinding.bind before iv_avatar and the later ids are checked.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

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

      id = R.id.iv_header;
      RoundedImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.level_wrap;
      RelativeLayout levelWrap = rootView.findViewById(id);
      if (levelWrap == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // MagicIndicator and SmartRefreshLayout are library views. The views with these ids must be
      // of those classes, or the implicit cast at assignment throws ClassCastException.
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_qa;
      RecyclerView recyclerViewQa = rootView.findViewById(id);
      if (recyclerViewQa == null) {
        break missingId;
      }

      id = R.id.recycler_view_works;
      RecyclerView recyclerViewWorks = rootView.findViewById(id);
      if (recyclerViewWorks == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_certify_status;
      TextView tvCertifyStatus = rootView.findViewById(id);
      if (tvCertifyStatus == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty_qa;
      TextView tvEmptyQa = rootView.findViewById(id);
      if (tvEmptyQa == null) {
        break missingId;
      }

      id = R.id.tv_empty_works;
      TextView tvEmptyWorks = rootView.findViewById(id);
      if (tvEmptyWorks == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = rootView.findViewById(id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = rootView.findViewById(id);
      if (tvNotes == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many are TextViews, so tvCertifyStatus
      // through tvNotes must stay in exactly this order or text lands in the wrong view.
      return new ActivityProfileOtherBinding((FrameLayout) rootView, flQa, flWorks, flexboxLabel,
          binding_includeNavBar, ivAvatar, ivCertifyMark, ivHeader, ivMedal, levelWrap, magicIndicator,
          recyclerViewQa, recyclerViewWorks, refreshLayout, scrollView, tvCertifyStatus, tvDes,
          tvEmptyQa, tvEmptyWorks, tvFansCount, tvFollowCount, tvName, tvNotes);
    }
    // Only reached by a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
