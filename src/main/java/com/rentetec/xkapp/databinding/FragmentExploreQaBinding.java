/*
 * Binds the fragment_explore_qa layout, whose root is a FrameLayout, to fourteen typed public view
 * fields. The inflate methods build the tree and pass it to bind, which looks up each view by ID
 * in a fixed order and builds the instance only when none is missing. Unlike the explore-main
 * binding, the refresh layout here is a descendant found by its own ID, so the root and
 * refreshLayout are different views.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.rentetec.xkapp.widget.LinearRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentExploreQaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnAsk;

  @NonNull
  public final ImageView btnBookEnter;

  @NonNull
  public final TextView btnCustomerService;

  @NonNull
  public final ImageView btnEnter;

  @NonNull
  public final TextView btnMyQuestion;

  @NonNull
  public final ImageView btnPublishAdd;

  @NonNull
  public final FrameLayout btnQuestionsCount;

  @NonNull
  public final TextView btnTechnician;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearRecyclerView recyclerViewCarBible;

  /**
   * Looked up by R.id.refresh_layout inside the root. It is not the root itself, so it can sit
   * anywhere below the FrameLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintLayout tvConst;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private FragmentExploreQaBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAccept,
      @NonNull TextView btnAsk, @NonNull ImageView btnBookEnter,
      @NonNull TextView btnCustomerService, @NonNull ImageView btnEnter,
      @NonNull TextView btnMyQuestion, @NonNull ImageView btnPublishAdd,
      @NonNull FrameLayout btnQuestionsCount, @NonNull TextView btnTechnician,
      @NonNull RecyclerView recyclerView, @NonNull LinearRecyclerView recyclerViewCarBible,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout tvConst,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAsk = btnAsk;
    this.btnBookEnter = btnBookEnter;
    this.btnCustomerService = btnCustomerService;
    this.btnEnter = btnEnter;
    this.btnMyQuestion = btnMyQuestion;
    this.btnPublishAdd = btnPublishAdd;
    this.btnQuestionsCount = btnQuestionsCount;
    this.btnTechnician = btnTechnician;
    this.recyclerView = recyclerView;
    this.recyclerViewCarBible = recyclerViewCarBible;
    this.refreshLayout = refreshLayout;
    this.tvConst = tvConst;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreQaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams until the caller
    // attaches the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own FrameLayout.
    // That view is what bind must receive, whether or not it is added to parent afterwards.
    View root = inflater.inflate(R.layout.fragment_explore_qa, parent, false);
    // Requires a non-null parent when attachToParent is true. The root is added before bind runs,
    // so a failed bind still leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExploreQaBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path below knows which view was absent.
    int id;
    // The first null lookup breaks out to the throw and the later lookups are skipped. For
    // example, if btn_ask and tv_empty are both missing, the message names btn_ask.
    missingId: {
      id = R.id.btn_accept;
      TextView btnAccept = (TextView) rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_ask;
      TextView btnAsk = (TextView) rootView.findViewById(id);
      if (btnAsk == null) {
        break missingId;
      }

      id = R.id.btn_book_enter;
      ImageView btnBookEnter = (ImageView) rootView.findViewById(id);
      if (btnBookEnter == null) {
        break missingId;
      }

      id = R.id.btn_customer_service;
      TextView btnCustomerService = (TextView) rootView.findViewById(id);
      if (btnCustomerService == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      ImageView btnEnter = (ImageView) rootView.findViewById(id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_my_question;
      TextView btnMyQuestion = (TextView) rootView.findViewById(id);
      if (btnMyQuestion == null) {
        break missingId;
      }

      id = R.id.btn_publish_add;
      ImageView btnPublishAdd = (ImageView) rootView.findViewById(id);
      if (btnPublishAdd == null) {
        break missingId;
      }

      // Cast to FrameLayout, so the layout element with this ID must be a FrameLayout or a
      // subclass of it, or the cast throws ClassCastException.
      id = R.id.btn_questions_count;
      FrameLayout btnQuestionsCount = (FrameLayout) rootView.findViewById(id);
      if (btnQuestionsCount == null) {
        break missingId;
      }

      id = R.id.btn_technician;
      TextView btnTechnician = (TextView) rootView.findViewById(id);
      if (btnTechnician == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_car_bible;
      LinearRecyclerView recyclerViewCarBible = (LinearRecyclerView) rootView.findViewById(id);
      if (recyclerViewCarBible == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_const;
      ConstraintLayout tvConst = (ConstraintLayout) rootView.findViewById(id);
      if (tvConst == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Runs only when all fourteen lookups succeeded. The rootView cast is the last place where a
      // wrong root class can fail.
      return new FragmentExploreQaBinding((FrameLayout) rootView, btnAccept, btnAsk, btnBookEnter,
          btnCustomerService, btnEnter, btnMyQuestion, btnPublishAdd, btnQuestionsCount,
          btnTechnician, recyclerView, recyclerViewCarBible, refreshLayout, tvConst, tvEmpty);
    }
    // Turns the integer ID into its qualified resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException stops the binding before a half-filled instance can escape. Callers
    // see it at inflate or bind time, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
