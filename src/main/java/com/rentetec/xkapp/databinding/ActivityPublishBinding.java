/*
 * Gives typed access to the views of the activity_publish layout: a bottom action container, six
 * image buttons, a ViewPager2 and an included nav bar bound through IncludeNavBarPublishBinding.
 * Both inflate overloads build the tree and pass its root to bind. bind looks up the nine children
 * in field order and throws naming the first absent one. Otherwise it builds the binding through
 * the private constructor.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.xkapp.R;

/**
 * A view binding class for the layout {@code R.layout.activity_publish}
 * 
 * View binder applied to root view {@link android.widget.LinearLayout}.
 */
public final class ActivityPublishBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the given root to LinearLayout, so any other root type fails at
   * that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomActionContainer;

  @NonNull
  public final ImageView btnBottomActionCarClub;

  @NonNull
  public final ImageView btnBottomActionFontBold;

  @NonNull
  public final ImageView btnBottomActionKeyboard;

  @NonNull
  public final ImageView btnBottomActionLabel;

  /**
   * The six btnBottomAction fields are all ImageViews, so only their ids keep them apart in bind
   * and in the constructor call.
   */
  @NonNull
  public final ImageView btnBottomActionStub;

  @NonNull
  public final ImageView btnBottomActionTopic;

  @NonNull
  public final IncludeNavBarPublishBinding includeNavBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private ActivityPublishBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomActionContainer, @NonNull ImageView btnBottomActionCarClub,
      @NonNull ImageView btnBottomActionFontBold, @NonNull ImageView btnBottomActionKeyboard,
      @NonNull ImageView btnBottomActionLabel, @NonNull ImageView btnBottomActionStub,
      @NonNull ImageView btnBottomActionTopic, @NonNull IncludeNavBarPublishBinding includeNavBar,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomActionContainer = bottomActionContainer;
    this.btnBottomActionCarClub = btnBottomActionCarClub;
    this.btnBottomActionFontBold = btnBottomActionFontBold;
    this.btnBottomActionKeyboard = btnBottomActionKeyboard;
    this.btnBottomActionLabel = btnBottomActionLabel;
    this.btnBottomActionStub = btnBottomActionStub;
    this.btnBottomActionTopic = btnBottomActionTopic;
    this.includeNavBar = includeNavBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout parameters. The addView call does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A null lookup breaks out with id still holding that view's id. For example, if
    // btn_bottom_action_label is absent, the four views before it have been found, stub and the
    // later ids are skipped, and the message names btn_bottom_action_label.
    missingId: {
      id = R.id.bottom_action_container;
      LinearLayout bottomActionContainer = rootView.findViewById(id);
      if (bottomActionContainer == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_car_club;
      ImageView btnBottomActionCarClub = rootView.findViewById(id);
      if (btnBottomActionCarClub == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_font_bold;
      ImageView btnBottomActionFontBold = rootView.findViewById(id);
      if (btnBottomActionFontBold == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_keyboard;
      ImageView btnBottomActionKeyboard = rootView.findViewById(id);
      if (btnBottomActionKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_label;
      ImageView btnBottomActionLabel = rootView.findViewById(id);
      if (btnBottomActionLabel == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_stub;
      ImageView btnBottomActionStub = rootView.findViewById(id);
      if (btnBottomActionStub == null) {
        break missingId;
      }

      id = R.id.btn_bottom_action_topic;
      ImageView btnBottomActionTopic = rootView.findViewById(id);
      if (btnBottomActionTopic == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The include's own bind runs before view_pager is searched, so a child missing in the nav
      // bar throws from there first.
      IncludeNavBarPublishBinding binding_includeNavBar = IncludeNavBarPublishBinding.bind(includeNavBar);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor. Swapping two ImageViews would still compile but
      // wire the wrong buttons.
      return new ActivityPublishBinding((LinearLayout) rootView, bottomActionContainer,
          btnBottomActionCarClub, btnBottomActionFontBold, btnBottomActionKeyboard,
          btnBottomActionLabel, btnBottomActionStub, btnBottomActionTopic, binding_includeNavBar,
          viewPager);
    }
    // Only reached by a break. getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
