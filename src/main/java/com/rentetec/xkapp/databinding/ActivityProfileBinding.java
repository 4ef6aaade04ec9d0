/*
 * Holds typed references to the views in the activity_profile layout so callers can use them
 * without calling findViewById themselves. Both inflate overloads turn the layout resource into a
 * view tree and pass its root to bind. bind looks up each id in turn and either builds the binding
 * through the private constructor or throws, naming the first id it could not find. All fields are
 * final and set once, so a binding stays tied to the tree it was built from, and a new tree needs
 * a new binding.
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

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows ViewBinding's View return type to
   * FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fl*, recyclerView* and tvEmpty* fields come in matching fours named CarClub, Medal, Qa and
   * Works; nothing in this class links the members of a group, so code that uses the binding must
   * keep them consistent itself.
   */
  @NonNull
  public final FrameLayout flCarClub;

  @NonNull
  public final FrameLayout flMedal;

  @NonNull
  public final FrameLayout flQa;

  @NonNull
  public final FrameLayout flWorks;

  @NonNull
  public final FlexboxLayout flexboxLabel;

  /**
   * This is a nested binding rather than a view, so the views inside the included layout are
   * reached through its fields and are not looked up here.
   */
  @NonNull
  public final IncludeNavBarActionTextBinding includeNavBar;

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

  @NonNull
  public final RecyclerView recyclerViewCarClub;

  @NonNull
  public final RecyclerView recyclerViewMedal;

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
  public final TextView tvEmptyCarClub;

  @NonNull
  public final TextView tvEmptyMedal;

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
   * Private so that instances come only from bind, which has already checked every view for null.
   * The parameter order must match the argument list in bind exactly: there are runs of the same
   * type (four FrameLayouts, four RecyclerViews, many TextViews), and a swap there would still
   * compile.
   */
  private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCarClub,
      @NonNull FrameLayout flMedal, @NonNull FrameLayout flQa, @NonNull FrameLayout flWorks,
      @NonNull FlexboxLayout flexboxLabel, @NonNull IncludeNavBarActionTextBinding includeNavBar,
      @NonNull RoundedImageView ivAvatar, @NonNull ImageView ivCertifyMark,
      @NonNull RoundedImageView ivHeader, @NonNull ImageView ivMedal,
      @NonNull RelativeLayout levelWrap, @NonNull MagicIndicator magicIndicator,
      @NonNull RecyclerView recyclerViewCarClub, @NonNull RecyclerView recyclerViewMedal,
      @NonNull RecyclerView recyclerViewQa, @NonNull RecyclerView recyclerViewWorks,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvCertifyStatus, @NonNull TextView tvDes, @NonNull TextView tvEmptyCarClub,
      @NonNull TextView tvEmptyMedal, @NonNull TextView tvEmptyQa, @NonNull TextView tvEmptyWorks,
      @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount, @NonNull TextView tvName,
      @NonNull TextView tvNotes) {
    this.rootView = rootView;
    this.flCarClub = flCarClub;
    this.flMedal = flMedal;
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
    this.recyclerViewCarClub = recyclerViewCarClub;
    this.recyclerViewMedal = recyclerViewMedal;
    this.recyclerViewQa = recyclerViewQa;
    this.recyclerViewWorks = recyclerViewWorks;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvCertifyStatus = tvCertifyStatus;
    this.tvDes = tvDes;
    this.tvEmptyCarClub = tvEmptyCarClub;
    this.tvEmptyMedal = tvEmptyMedal;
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

  /**
   * With a null parent the inflater builds no LayoutParams for the root, so the root's own
   * layout_width and layout_height attributes take no effect until something adds it with params.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. It still uses
    // parent to build the root's LayoutParams, and leaving attachment to the step below keeps root
    // the inflated view, whereas attaching during inflate would return the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // A true flag needs a non-null parent, because the root is added through parent.addView; when
    // the flag is false, attaching the root is left to the caller.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate. findViewById searches rootView and its
   * descendants, so if an id appears more than once, whichever match it returns first is the one
   * bound.
   */
  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each check breaks out of this labelled block at the first null and skips the constructor
    // call, leaving id set to the id that failed. A full pass returns from inside the block and
    // never reaches the throw below.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one id is ever reported;
      // for example, if both tv_name and tv_notes were absent, the message would name tv_name
      // alone.
      id = R.id.fl_car_club;
      FrameLayout flCarClub = rootView.findViewById(id);
      if (flCarClub == null) {
        break missingId;
      }

      id = R.id.fl_medal;
      FrameLayout flMedal = rootView.findViewById(id);
      if (flMedal == null) {
        break missingId;
      }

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
      // The include is fetched as a plain View because only its id matters at this level; its
      // typed children come from the nested binding's bind on the next line.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      IncludeNavBarActionTextBinding binding_includeNavBar = IncludeNavBarActionTextBinding.bind(includeNavBar);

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
      MagicIndicator magicIndicator = rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view_car_club;
      RecyclerView recyclerViewCarClub = rootView.findViewById(id);
      if (recyclerViewCarClub == null) {
        break missingId;
      }

      id = R.id.recycler_view_medal;
      RecyclerView recyclerViewMedal = rootView.findViewById(id);
      if (recyclerViewMedal == null) {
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

      id = R.id.tv_empty_car_club;
      TextView tvEmptyCarClub = rootView.findViewById(id);
      if (tvEmptyCarClub == null) {
        break missingId;
      }

      id = R.id.tv_empty_medal;
      TextView tvEmptyMedal = rootView.findViewById(id);
      if (tvEmptyMedal == null) {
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

      // Reached only when every lookup succeeded. The cast to FrameLayout happens here, after the
      // lookups, so a root of another type raises ClassCastException instead of the missing-view
      // message.
      return new ActivityProfileBinding((FrameLayout) rootView, flCarClub, flMedal, flQa, flWorks,
          flexboxLabel, binding_includeNavBar, ivAvatar, ivCertifyMark, ivHeader, ivMedal,
          levelWrap, magicIndicator, recyclerViewCarClub, recyclerViewMedal, recyclerViewQa,
          recyclerViewWorks, refreshLayout, scrollView, tvCertifyStatus, tvDes, tvEmptyCarClub,
          tvEmptyMedal, tvEmptyQa, tvEmptyWorks, tvFansCount, tvFollowCount, tvName, tvNotes);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message gives a
    // readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, which keeps its @NonNull contract; callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
