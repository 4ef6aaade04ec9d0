/*
 * Binds the share dialog layout: a LinearLayout root with a close icon and seven text buttons for
 * copying a link, favoriting, following, reporting and three sharing targets. Both inflate
 * overloads inflate the resource without attaching it, add it to the parent only when asked, and
 * call bind. bind resolves all eight views in a fixed order and returns a holder only when every
 * lookup succeeds. Otherwise it throws a NullPointerException naming the first view that is
 * missing.
 */
package com.rentetec.xkapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentetec.xkapp.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnCopyLink;

  @NonNull
  public final TextView btnFavorite;

  @NonNull
  public final TextView btnFollowUser;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView btnShareApplets;

  @NonNull
  public final TextView btnWechat;

  @NonNull
  public final TextView btnWechatCircle;

  private DialogShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnCopyLink, @NonNull TextView btnFavorite, @NonNull TextView btnFollowUser,
      @NonNull TextView btnReport, @NonNull TextView btnShareApplets, @NonNull TextView btnWechat,
      @NonNull TextView btnWechatCircle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCopyLink = btnCopyLink;
    this.btnFavorite = btnFavorite;
    this.btnFollowUser = btnFollowUser;
    this.btnReport = btnReport;
    this.btnShareApplets = btnShareApplets;
    this.btnWechat = btnWechat;
    this.btnWechatCircle = btnWechatCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size layout params for it while still not attaching.
    // attachToParent true then attaches through addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id, searches, and breaks on null. After a break, id holds the first view in
    // this order that is absent from the layout.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      TextView btnCopyLink = rootView.findViewById(id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      TextView btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.btn_follow_user;
      TextView btnFollowUser = rootView.findViewById(id);
      if (btnFollowUser == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = rootView.findViewById(id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_share_applets;
      TextView btnShareApplets = rootView.findViewById(id);
      if (btnShareApplets == null) {
        break missingId;
      }

      id = R.id.btn_wechat;
      TextView btnWechat = rootView.findViewById(id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.btn_wechat_circle;
      TextView btnWechatCircle = rootView.findViewById(id);
      if (btnWechatCircle == null) {
        break missingId;
      }

      // All eight views were found. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogShareBinding((LinearLayout) rootView, btnClose, btnCopyLink, btnFavorite,
          btnFollowUser, btnReport, btnShareApplets, btnWechat, btnWechatCircle);
    }
    // For example, with btn_report missing, id still holds R.id.btn_report after the break. The
    // message then ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
