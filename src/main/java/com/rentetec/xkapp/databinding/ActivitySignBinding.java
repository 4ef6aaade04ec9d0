/*
 * Turns the activity_sign layout into one object that holds typed references to its root and to
 * the 57 children it looks up by id, so callers read fields instead of searching the view tree.
 * Both inflate overloads inflate the layout and pass its root to bind. bind is the only caller of
 * the private constructor. bind looks up each child in a fixed order and stops at the first one
 * that is absent, reporting that id by resource name in a NullPointerException. The
 * include_nav_bar child is wrapped by IncludeNavBarBinding.bind, so its own views are reached
 * through a nested binding. All fields are final and set once, so an instance keeps no state
 * beyond these references.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Instances exist only through bind, since the constructor is private and both inflate overloads
 * end in bind. A caller that holds one can rely on every public field being non-null.
 */
public final class ActivitySignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnAction1 to btnAction6 match the ids btn_action_1 to btn_action_6 in the same order, so
   * btnAction4 is the view bind found under R.id.btn_action_4.
   */
  @NonNull
  public final TextView btnAction1;

  @NonNull
  public final TextView btnAction2;

  @NonNull
  public final TextView btnAction3;

  @NonNull
  public final TextView btnAction4;

  @NonNull
  public final TextView btnAction5;

  @NonNull
  public final TextView btnAction6;

  @NonNull
  public final RoundedImageView btnFmMall;

  @NonNull
  public final TextView btnSign;

  @NonNull
  public final ConstraintLayout container;

  /**
   * day1 to day7 match day_1 to day_7. The other sets of seven (ivState, tvDate, tvNumber) follow
   * the same rule: suffix n is layout id suffix n.
   */
  @NonNull
  public final LinearLayout day1;

  @NonNull
  public final LinearLayout day2;

  @NonNull
  public final LinearLayout day3;

  @NonNull
  public final LinearLayout day4;

  @NonNull
  public final LinearLayout day5;

  @NonNull
  public final LinearLayout day6;

  @NonNull
  public final LinearLayout day7;

  /**
   * Holds a binding object, not a View. The included layout's own views are read as fields of this
   * object, and its root comes from that binding's getRoot.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final RoundedImageView ivHeader;

  /**
   * ivState1 to ivState7 are bound as plain ImageView. A view under these ids whose class is not
   * ImageView or a subclass makes bind throw ClassCastException instead.
   */
  @NonNull
  public final ImageView ivState1;

  @NonNull
  public final ImageView ivState2;

  @NonNull
  public final ImageView ivState3;

  @NonNull
  public final ImageView ivState4;

  @NonNull
  public final ImageView ivState5;

  @NonNull
  public final ImageView ivState6;

  @NonNull
  public final ImageView ivState7;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * tvDate1 to tvDate7 match tv_date_1 to tv_date_7.
   */
  @NonNull
  public final TextView tvDate1;

  @NonNull
  public final TextView tvDate2;

  @NonNull
  public final TextView tvDate3;

  @NonNull
  public final TextView tvDate4;

  @NonNull
  public final TextView tvDate5;

  @NonNull
  public final TextView tvDate6;

  @NonNull
  public final TextView tvDate7;

  @NonNull
  public final TextView tvFmbCount;

  /**
   * tvNumber1 to tvNumber7 match tv_number_1 to tv_number_7.
   */
  @NonNull
  public final TextView tvNumber1;

  @NonNull
  public final TextView tvNumber2;

  @NonNull
  public final TextView tvNumber3;

  @NonNull
  public final TextView tvNumber4;

  @NonNull
  public final TextView tvNumber5;

  @NonNull
  public final TextView tvNumber6;

  @NonNull
  public final TextView tvNumber7;

  @NonNull
  public final TextView tvSeriesSign;

  /**
   * tvTask1 to tvTask6 and tvTaskReward1 to tvTaskReward6 come in sets of six, not seven, and
   * match tv_task_n and tv_task_reward_n by the same suffix.
   */
  @NonNull
  public final TextView tvTask1;

  @NonNull
  public final TextView tvTask2;

  @NonNull
  public final TextView tvTask3;

  @NonNull
  public final TextView tvTask4;

  @NonNull
  public final TextView tvTask5;

  @NonNull
  public final TextView tvTask6;

  @NonNull
  public final TextView tvTaskReward1;

  @NonNull
  public final TextView tvTaskReward2;

  @NonNull
  public final TextView tvTaskReward3;

  @NonNull
  public final TextView tvTaskReward4;

  @NonNull
  public final TextView tvTaskReward5;

  @NonNull
  public final TextView tvTaskReward6;

  @NonNull
  public final TextView tvTomorrowSignReward;

  @NonNull
  public final TextView tvValidDate;

  /**
   * Stores its arguments without checking them. Non-null values are guaranteed only because bind
   * breaks out before this call whenever a lookup returns null, so any new caller must keep that
   * guarantee.
   */
  private ActivitySignBinding(@NonNull FrameLayout rootView, @NonNull TextView btnAction1,
      @NonNull TextView btnAction2, @NonNull TextView btnAction3, @NonNull TextView btnAction4,
      @NonNull TextView btnAction5, @NonNull TextView btnAction6,
      @NonNull RoundedImageView btnFmMall, @NonNull TextView btnSign,
      @NonNull ConstraintLayout container, @NonNull LinearLayout day1, @NonNull LinearLayout day2,
      @NonNull LinearLayout day3, @NonNull LinearLayout day4, @NonNull LinearLayout day5,
      @NonNull LinearLayout day6, @NonNull LinearLayout day7,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull RoundedImageView ivHeader,
      @NonNull ImageView ivState1, @NonNull ImageView ivState2, @NonNull ImageView ivState3,
      @NonNull ImageView ivState4, @NonNull ImageView ivState5, @NonNull ImageView ivState6,
      @NonNull ImageView ivState7, @NonNull NestedScrollView scrollView, @NonNull TextView tvDate1,
      @NonNull TextView tvDate2, @NonNull TextView tvDate3, @NonNull TextView tvDate4,
      @NonNull TextView tvDate5, @NonNull TextView tvDate6, @NonNull TextView tvDate7,
      @NonNull TextView tvFmbCount, @NonNull TextView tvNumber1, @NonNull TextView tvNumber2,
      @NonNull TextView tvNumber3, @NonNull TextView tvNumber4, @NonNull TextView tvNumber5,
      @NonNull TextView tvNumber6, @NonNull TextView tvNumber7, @NonNull TextView tvSeriesSign,
      @NonNull TextView tvTask1, @NonNull TextView tvTask2, @NonNull TextView tvTask3,
      @NonNull TextView tvTask4, @NonNull TextView tvTask5, @NonNull TextView tvTask6,
      @NonNull TextView tvTaskReward1, @NonNull TextView tvTaskReward2,
      @NonNull TextView tvTaskReward3, @NonNull TextView tvTaskReward4,
      @NonNull TextView tvTaskReward5, @NonNull TextView tvTaskReward6,
      @NonNull TextView tvTomorrowSignReward, @NonNull TextView tvValidDate) {
    this.rootView = rootView;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.btnAction4 = btnAction4;
    this.btnAction5 = btnAction5;
    this.btnAction6 = btnAction6;
    this.btnFmMall = btnFmMall;
    this.btnSign = btnSign;
    this.container = container;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
    this.includeNavBar = includeNavBar;
    this.ivHeader = ivHeader;
    this.ivState1 = ivState1;
    this.ivState2 = ivState2;
    this.ivState3 = ivState3;
    this.ivState4 = ivState4;
    this.ivState5 = ivState5;
    this.ivState6 = ivState6;
    this.ivState7 = ivState7;
    this.scrollView = scrollView;
    this.tvDate1 = tvDate1;
    this.tvDate2 = tvDate2;
    this.tvDate3 = tvDate3;
    this.tvDate4 = tvDate4;
    this.tvDate5 = tvDate5;
    this.tvDate6 = tvDate6;
    this.tvDate7 = tvDate7;
    this.tvFmbCount = tvFmbCount;
    this.tvNumber1 = tvNumber1;
    this.tvNumber2 = tvNumber2;
    this.tvNumber3 = tvNumber3;
    this.tvNumber4 = tvNumber4;
    this.tvNumber5 = tvNumber5;
    this.tvNumber6 = tvNumber6;
    this.tvNumber7 = tvNumber7;
    this.tvSeriesSign = tvSeriesSign;
    this.tvTask1 = tvTask1;
    this.tvTask2 = tvTask2;
    this.tvTask3 = tvTask3;
    this.tvTask4 = tvTask4;
    this.tvTask5 = tvTask5;
    this.tvTask6 = tvTask6;
    this.tvTaskReward1 = tvTaskReward1;
    this.tvTaskReward2 = tvTaskReward2;
    this.tvTaskReward3 = tvTaskReward3;
    this.tvTaskReward4 = tvTaskReward4;
    this.tvTaskReward5 = tvTaskReward5;
    this.tvTaskReward6 = tvTaskReward6;
    this.tvTomorrowSignReward = tvTomorrowSignReward;
    this.tvValidDate = tvValidDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type instead of the plain View declared by ViewBinding, so callers
    // can use FrameLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflater has no ViewGroup from which to build layout
    // params for the root. Whoever adds the root to a container later sets those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when the caller asked to attach. A non-null parent still
    // lets the inflater build layout params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or parent.addView throws
    // NullPointerException after the layout has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called whether or not the root was attached. An attached root is already a child of parent
    // when its views are looked up.
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Every lookup sits inside this labeled block, and success returns from inside it. Control
    // reaches the code after the block only through a break, with id still holding the id that
    // failed.
    missingId: {
      id = R.id.btn_action_1;
      // findViewById searches rootView itself and its descendants. If two views share an id, the
      // first one found is bound. A view found with this id but of the wrong class throws
      // ClassCastException at the cast, not the missing-view NullPointerException below.
      TextView btnAction1 = (TextView) rootView.findViewById(id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      TextView btnAction2 = (TextView) rootView.findViewById(id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action_3;
      TextView btnAction3 = (TextView) rootView.findViewById(id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.btn_action_4;
      TextView btnAction4 = (TextView) rootView.findViewById(id);
      if (btnAction4 == null) {
        break missingId;
      }

      id = R.id.btn_action_5;
      TextView btnAction5 = (TextView) rootView.findViewById(id);
      if (btnAction5 == null) {
        break missingId;
      }

      id = R.id.btn_action_6;
      TextView btnAction6 = (TextView) rootView.findViewById(id);
      if (btnAction6 == null) {
        break missingId;
      }

      id = R.id.btn_fm_mall;
      RoundedImageView btnFmMall = (RoundedImageView) rootView.findViewById(id);
      if (btnFmMall == null) {
        break missingId;
      }

      id = R.id.btn_sign;
      TextView btnSign = (TextView) rootView.findViewById(id);
      if (btnSign == null) {
        break missingId;
      }

      // A lookup of the same kind as the rest, but the container field names a ConstraintLayout
      // child, not the root. The root is cast to FrameLayout separately when the binding is built.
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.day_1;
      LinearLayout day1 = (LinearLayout) rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      LinearLayout day2 = (LinearLayout) rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      LinearLayout day3 = (LinearLayout) rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      LinearLayout day4 = (LinearLayout) rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      LinearLayout day5 = (LinearLayout) rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      LinearLayout day6 = (LinearLayout) rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      LinearLayout day7 = (LinearLayout) rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.include_nav_bar;
      // Looked up as an untyped View, because the nested binding does its own casting of the
      // included layout.
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // Runs before iv_header and all later ids are searched. Anything thrown by the nested bind
      // escapes this method before a later missing view could be reported, because nothing here
      // catches it.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.iv_header;
      RoundedImageView ivHeader = (RoundedImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_state_1;
      ImageView ivState1 = (ImageView) rootView.findViewById(id);
      if (ivState1 == null) {
        break missingId;
      }

      id = R.id.iv_state_2;
      ImageView ivState2 = (ImageView) rootView.findViewById(id);
      if (ivState2 == null) {
        break missingId;
      }

      id = R.id.iv_state_3;
      ImageView ivState3 = (ImageView) rootView.findViewById(id);
      if (ivState3 == null) {
        break missingId;
      }

      id = R.id.iv_state_4;
      ImageView ivState4 = (ImageView) rootView.findViewById(id);
      if (ivState4 == null) {
        break missingId;
      }

      id = R.id.iv_state_5;
      ImageView ivState5 = (ImageView) rootView.findViewById(id);
      if (ivState5 == null) {
        break missingId;
      }

      id = R.id.iv_state_6;
      ImageView ivState6 = (ImageView) rootView.findViewById(id);
      if (ivState6 == null) {
        break missingId;
      }

      id = R.id.iv_state_7;
      ImageView ivState7 = (ImageView) rootView.findViewById(id);
      if (ivState7 == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order, so the id named in the error
      // is the first absent one in this sequence, not in the layout's own order.
      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_date_1;
      TextView tvDate1 = (TextView) rootView.findViewById(id);
      if (tvDate1 == null) {
        break missingId;
      }

      id = R.id.tv_date_2;
      TextView tvDate2 = (TextView) rootView.findViewById(id);
      if (tvDate2 == null) {
        break missingId;
      }

      id = R.id.tv_date_3;
      TextView tvDate3 = (TextView) rootView.findViewById(id);
      if (tvDate3 == null) {
        break missingId;
      }

      id = R.id.tv_date_4;
      TextView tvDate4 = (TextView) rootView.findViewById(id);
      if (tvDate4 == null) {
        break missingId;
      }

      id = R.id.tv_date_5;
      TextView tvDate5 = (TextView) rootView.findViewById(id);
      if (tvDate5 == null) {
        break missingId;
      }

      id = R.id.tv_date_6;
      TextView tvDate6 = (TextView) rootView.findViewById(id);
      if (tvDate6 == null) {
        break missingId;
      }

      id = R.id.tv_date_7;
      TextView tvDate7 = (TextView) rootView.findViewById(id);
      if (tvDate7 == null) {
        break missingId;
      }

      // Each lookup is a separate search of the whole tree under rootView, so one bind call makes
      // 57 searches.
      id = R.id.tv_fmb_count;
      TextView tvFmbCount = (TextView) rootView.findViewById(id);
      if (tvFmbCount == null) {
        break missingId;
      }

      id = R.id.tv_number_1;
      TextView tvNumber1 = (TextView) rootView.findViewById(id);
      if (tvNumber1 == null) {
        break missingId;
      }

      id = R.id.tv_number_2;
      TextView tvNumber2 = (TextView) rootView.findViewById(id);
      if (tvNumber2 == null) {
        break missingId;
      }

      id = R.id.tv_number_3;
      TextView tvNumber3 = (TextView) rootView.findViewById(id);
      if (tvNumber3 == null) {
        break missingId;
      }

      id = R.id.tv_number_4;
      TextView tvNumber4 = (TextView) rootView.findViewById(id);
      if (tvNumber4 == null) {
        break missingId;
      }

      id = R.id.tv_number_5;
      TextView tvNumber5 = (TextView) rootView.findViewById(id);
      if (tvNumber5 == null) {
        break missingId;
      }

      id = R.id.tv_number_6;
      TextView tvNumber6 = (TextView) rootView.findViewById(id);
      if (tvNumber6 == null) {
        break missingId;
      }

      id = R.id.tv_number_7;
      TextView tvNumber7 = (TextView) rootView.findViewById(id);
      if (tvNumber7 == null) {
        break missingId;
      }

      id = R.id.tv_series_sign;
      TextView tvSeriesSign = (TextView) rootView.findViewById(id);
      if (tvSeriesSign == null) {
        break missingId;
      }

      id = R.id.tv_task_1;
      TextView tvTask1 = (TextView) rootView.findViewById(id);
      if (tvTask1 == null) {
        break missingId;
      }

      id = R.id.tv_task_2;
      TextView tvTask2 = (TextView) rootView.findViewById(id);
      if (tvTask2 == null) {
        break missingId;
      }

      id = R.id.tv_task_3;
      TextView tvTask3 = (TextView) rootView.findViewById(id);
      if (tvTask3 == null) {
        break missingId;
      }

      id = R.id.tv_task_4;
      TextView tvTask4 = (TextView) rootView.findViewById(id);
      if (tvTask4 == null) {
        break missingId;
      }

      id = R.id.tv_task_5;
      TextView tvTask5 = (TextView) rootView.findViewById(id);
      if (tvTask5 == null) {
        break missingId;
      }

      id = R.id.tv_task_6;
      TextView tvTask6 = (TextView) rootView.findViewById(id);
      if (tvTask6 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_1;
      TextView tvTaskReward1 = (TextView) rootView.findViewById(id);
      if (tvTaskReward1 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_2;
      TextView tvTaskReward2 = (TextView) rootView.findViewById(id);
      if (tvTaskReward2 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_3;
      TextView tvTaskReward3 = (TextView) rootView.findViewById(id);
      if (tvTaskReward3 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_4;
      TextView tvTaskReward4 = (TextView) rootView.findViewById(id);
      if (tvTaskReward4 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_5;
      TextView tvTaskReward5 = (TextView) rootView.findViewById(id);
      if (tvTaskReward5 == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_6;
      TextView tvTaskReward6 = (TextView) rootView.findViewById(id);
      if (tvTaskReward6 == null) {
        break missingId;
      }

      // The sequence ends with two single views, tv_tomorrow_sign_reward and tv_valid_date.
      id = R.id.tv_tomorrow_sign_reward;
      TextView tvTomorrowSignReward = (TextView) rootView.findViewById(id);
      if (tvTomorrowSignReward == null) {
        break missingId;
      }

      // Worked case: if only tv_valid_date is absent, the first 56 lookups succeed, this 57th
      // returns null, and id holds R.id.tv_valid_date when the break leaves the block.
      id = R.id.tv_valid_date;
      TextView tvValidDate = (TextView) rootView.findViewById(id);
      if (tvValidDate == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found. If the root has
      // all the children but is some other ViewGroup, this throws ClassCastException and no
      // missing-id message is built.
      return new ActivitySignBinding((FrameLayout) rootView, btnAction1, btnAction2, btnAction3,
          btnAction4, btnAction5, btnAction6, btnFmMall, btnSign, container, day1, day2, day3, day4,
          day5, day6, day7, binding_includeNavBar, ivHeader, ivState1, ivState2, ivState3, ivState4,
          ivState5, ivState6, ivState7, scrollView, tvDate1, tvDate2, tvDate3, tvDate4, tvDate5,
          tvDate6, tvDate7, tvFmbCount, tvNumber1, tvNumber2, tvNumber3, tvNumber4, tvNumber5,
          tvNumber6, tvNumber7, tvSeriesSign, tvTask1, tvTask2, tvTask3, tvTask4, tvTask5, tvTask6,
          tvTaskReward1, tvTaskReward2, tvTaskReward3, tvTaskReward4, tvTaskReward5, tvTaskReward6,
          tvTomorrowSignReward, tvValidDate);
    }
    // Reached only through a break. getResourceName returns "package:type/entry". If day_3 is the
    // first absent view, this gives "com.rentetec.xkapp:id/day_3" and the message "Missing required
    // view with ID: com.rentetec.xkapp:id/day_3".
    String missingId = rootView.getResources().getResourceName(id);
    // The label missingId and this String local share one name legally, since Java keeps labels in
    // a separate namespace. The exception is a NullPointerException even though no null
    // dereference happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
