/*
 * Resolves every view of the fragment_explore_main layout once and keeps each one as a typed,
 * non-null public field, so callers can reach these views without calling findViewById again. Both
 * inflate methods end in bind, and bind is the only place an instance is built, because the
 * constructor is private. bind checks the views one at a time in a fixed order. If any view is
 * absent it throws a NullPointerException that names that view's ID, so a finished instance never
 * has an unset field. The root view serves as both the binding root and the refreshLayout field.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.LinearRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentExploreMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to SmartRefreshLayout,
   * so a root of any other class throws ClassCastException instead of the missing-ID error.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout btnBrandMall;

  @NonNull
  public final TextView btnCustomServiceOnline;

  @NonNull
  public final TextView btnDiscount;

  @NonNull
  public final ConstraintLayout btnLive;

  @NonNull
  public final ConstraintLayout btnLohas;

  @NonNull
  public final TextView btnNearbyServiceStore;

  @NonNull
  public final ConstraintLayout btnQaGame;

  @NonNull
  public final TextView btnTestDrive;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearRecyclerView recyclerViewHotNews;

  /**
   * The same object as rootView, not a child found by ID, so it is the one field that is never
   * looked up with findViewById.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout tvConst;

  @NonNull
  public final RoundedImageView tvGameCover;

  @NonNull
  public final TextView tvHotNews;

  @NonNull
  public final TextView tvIndividualDisplay;

  /**
   * Only bind calls this, and only after every argument has passed its null check. All fields are
   * final, so an instance stays tied to the one view tree it was built from.
   */
  private FragmentExploreMainBinding(@NonNull SmartRefreshLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout btnBrandMall, @NonNull TextView btnCustomServiceOnline,
      @NonNull TextView btnDiscount, @NonNull ConstraintLayout btnLive,
      @NonNull ConstraintLayout btnLohas, @NonNull TextView btnNearbyServiceStore,
      @NonNull ConstraintLayout btnQaGame, @NonNull TextView btnTestDrive,
      @NonNull RecyclerView recyclerView, @NonNull LinearRecyclerView recyclerViewHotNews,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView,
      @NonNull ConstraintLayout tvConst, @NonNull RoundedImageView tvGameCover,
      @NonNull TextView tvHotNews, @NonNull TextView tvIndividualDisplay) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBrandMall = btnBrandMall;
    this.btnCustomServiceOnline = btnCustomServiceOnline;
    this.btnDiscount = btnDiscount;
    this.btnLive = btnLive;
    this.btnLohas = btnLohas;
    this.btnNearbyServiceStore = btnNearbyServiceStore;
    this.btnQaGame = btnQaGame;
    this.btnTestDrive = btnTestDrive;
    this.recyclerView = recyclerView;
    this.recyclerViewHotNews = recyclerViewHotNews;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.tvConst = tvConst;
    this.tvGameCover = tvGameCover;
    this.tvHotNews = tvHotNews;
    this.tvIndividualDisplay = tvIndividualDisplay;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must size or attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent is used only to build the root's LayoutParams.
    // Passing true would make inflate return parent instead of the layout's top view, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_explore_main, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException. Attaching happens before bind, so a view that is missing still leaves
    // the root added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreMainBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup. When a lookup returns null and the block is left, id
    // still holds the absent view's ID for the message below.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw. A
    // normal pass returns from inside the block. Lookups run in source order, so if btn_live and
    // tv_hot_news are both absent, only btn_live is reported.
    missingId: {
      id = R.id.banner;
      // findViewById checks the root and then its descendants. If a view has the right ID but
      // another class, this cast throws ClassCastException.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_brand_mall;
      ConstraintLayout btnBrandMall = (ConstraintLayout) rootView.findViewById(id);
      if (btnBrandMall == null) {
        break missingId;
      }

      id = R.id.btn_custom_service_online;
      TextView btnCustomServiceOnline = (TextView) rootView.findViewById(id);
      if (btnCustomServiceOnline == null) {
        break missingId;
      }

      id = R.id.btn_discount;
      TextView btnDiscount = (TextView) rootView.findViewById(id);
      if (btnDiscount == null) {
        break missingId;
      }

      id = R.id.btn_live;
      ConstraintLayout btnLive = (ConstraintLayout) rootView.findViewById(id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btn_lohas;
      ConstraintLayout btnLohas = (ConstraintLayout) rootView.findViewById(id);
      if (btnLohas == null) {
        break missingId;
      }

      id = R.id.btn_nearby_service_store;
      TextView btnNearbyServiceStore = (TextView) rootView.findViewById(id);
      if (btnNearbyServiceStore == null) {
        break missingId;
      }

      id = R.id.btn_qa_game;
      ConstraintLayout btnQaGame = (ConstraintLayout) rootView.findViewById(id);
      if (btnQaGame == null) {
        break missingId;
      }

      id = R.id.btn_test_drive;
      TextView btnTestDrive = (TextView) rootView.findViewById(id);
      if (btnTestDrive == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_hot_news;
      LinearRecyclerView recyclerViewHotNews = (LinearRecyclerView) rootView.findViewById(id);
      if (recyclerViewHotNews == null) {
        break missingId;
      }

      // The root view itself is the refresh layout.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_const;
      ConstraintLayout tvConst = (ConstraintLayout) rootView.findViewById(id);
      if (tvConst == null) {
        break missingId;
      }

      id = R.id.tv_game_cover;
      RoundedImageView tvGameCover = (RoundedImageView) rootView.findViewById(id);
      if (tvGameCover == null) {
        break missingId;
      }

      id = R.id.tv_hot_news;
      TextView tvHotNews = (TextView) rootView.findViewById(id);
      if (tvHotNews == null) {
        break missingId;
      }

      id = R.id.tv_individual_display;
      TextView tvIndividualDisplay = (TextView) rootView.findViewById(id);
      if (tvIndividualDisplay == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view. rootView goes in twice: once as the
      // root and once through refreshLayout.
      return new FragmentExploreMainBinding((SmartRefreshLayout) rootView, banner, btnBrandMall,
          btnCustomServiceOnline, btnDiscount, btnLive, btnLohas, btnNearbyServiceStore, btnQaGame,
          btnTestDrive, recyclerView, recyclerViewHotNews, refreshLayout, scrollView, tvConst,
          tvGameCover, tvHotNews, tvIndividualDisplay);
    }
    // getResourceName returns the qualified name (package, type and entry) for the ID, so the
    // message shows a readable name and not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly filled binding. Any variant of
    // fragment_explore_main that lacks one of these IDs fails at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
