/*
 * Binds the activity_setting layout to typed fields. inflate builds the view tree without
 * attaching it during inflation, optionally adds it to the parent afterwards, and passes it to
 * bind. bind looks up the navigation bar include, twelve item views and the version text in a
 * fixed order. It stops at the first absent ID and builds the object only when every lookup
 * succeeds. The root and every public field are final and non-null, so callers can use them
 * without checks for as long as they hold the binding.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included navigation bar, built inside bind from the include's root
   * view.
   */
  @NonNull
  public final IncludeNavBarBinding includeNavBar;

  @NonNull
  public final TextView itemClearCache;

  @NonNull
  public final TextView itemControl;

  @NonNull
  public final TextView itemFeedback;

  @NonNull
  public final TextView itemFlowControl;

  @NonNull
  public final TextView itemLogoff;

  @NonNull
  public final TextView itemLogout;

  @NonNull
  public final TextView itemPrivacy;

  @NonNull
  public final TextView itemProfile;

  @NonNull
  public final TextView itemPushMessage;

  @NonNull
  public final TextView itemSwitchAccount;

  @NonNull
  public final TextView itemUserProtocol;

  /**
   * The only item typed as LinearLayout; findViewById's result is cast to match on assignment, so
   * a view of another class under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout itemVersionCheck;

  /**
   * Found under R.id.tv_version, the last ID checked in bind.
   */
  @NonNull
  public final TextView tvVersion;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument is null; the
   * references are stored without further checks.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeNavBarBinding includeNavBar, @NonNull TextView itemClearCache,
      @NonNull TextView itemControl, @NonNull TextView itemFeedback, @NonNull TextView itemFlowControl,
      @NonNull TextView itemLogoff, @NonNull TextView itemLogout, @NonNull TextView itemPrivacy,
      @NonNull TextView itemProfile, @NonNull TextView itemPushMessage,
      @NonNull TextView itemSwitchAccount, @NonNull TextView itemUserProtocol,
      @NonNull LinearLayout itemVersionCheck, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.includeNavBar = includeNavBar;
    this.itemClearCache = itemClearCache;
    this.itemControl = itemControl;
    this.itemFeedback = itemFeedback;
    this.itemFlowControl = itemFlowControl;
    this.itemLogoff = itemLogoff;
    this.itemLogout = itemLogout;
    this.itemPrivacy = itemPrivacy;
    this.itemProfile = itemProfile;
    this.itemPushMessage = itemPushMessage;
    this.itemSwitchAccount = itemSwitchAccount;
    this.itemUserProtocol = itemUserProtocol;
    this.itemVersionCheck = itemVersionCheck;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the same LinearLayout that bind received, typed more narrowly than ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back unattached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding the root to it yet.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id set to the lookup that failed; reaching the return means all fourteen
    // lookups passed. Example: with item_logoff and item_privacy both absent, item_logoff is
    // checked first and is the one reported.
    missingId: {
      id = R.id.include_nav_bar;
      View includeNavBar = rootView.findViewById(id);
      if (includeNavBar == null) {
        break missingId;
      }
      // The nested binding is created as soon as the include is found, before the other item
      // lookups.
      IncludeNavBarBinding binding_includeNavBar = IncludeNavBarBinding.bind(includeNavBar);

      id = R.id.item_clear_cache;
      TextView itemClearCache = rootView.findViewById(id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_control;
      TextView itemControl = rootView.findViewById(id);
      if (itemControl == null) {
        break missingId;
      }

      id = R.id.item_feedback;
      TextView itemFeedback = rootView.findViewById(id);
      if (itemFeedback == null) {
        break missingId;
      }

      id = R.id.item_flow_control;
      TextView itemFlowControl = rootView.findViewById(id);
      if (itemFlowControl == null) {
        break missingId;
      }

      id = R.id.item_logoff;
      TextView itemLogoff = rootView.findViewById(id);
      if (itemLogoff == null) {
        break missingId;
      }

      id = R.id.item_logout;
      TextView itemLogout = rootView.findViewById(id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextView itemPrivacy = rootView.findViewById(id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_profile;
      TextView itemProfile = rootView.findViewById(id);
      if (itemProfile == null) {
        break missingId;
      }

      id = R.id.item_push_message;
      TextView itemPushMessage = rootView.findViewById(id);
      if (itemPushMessage == null) {
        break missingId;
      }

      id = R.id.item_switch_account;
      TextView itemSwitchAccount = rootView.findViewById(id);
      if (itemSwitchAccount == null) {
        break missingId;
      }

      id = R.id.item_user_protocol;
      TextView itemUserProtocol = rootView.findViewById(id);
      if (itemUserProtocol == null) {
        break missingId;
      }

      id = R.id.item_version_check;
      LinearLayout itemVersionCheck = rootView.findViewById(id);
      if (itemVersionCheck == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise ClassCastException is
      // thrown here.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_includeNavBar,
          itemClearCache, itemControl, itemFeedback, itemFlowControl, itemLogoff, itemLogout,
          itemPrivacy, itemProfile, itemPushMessage, itemSwitchAccount, itemUserProtocol,
          itemVersionCheck, tvVersion);
    }
    // The failing ID is turned into its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
