/*
 * Gates screen navigation on whether AppKV holds a non-empty user token. Without one, checkLogin
 * stores a page code in AppKV before showing login, and redirectAfterLogin later reads that code,
 * opens the matching screen and clears it. launchInterceptor instead carries the blocked Intent
 * inside the login Intent. The page code must be stored before login and is consumed once after
 * it.
 */
package com.rentetec.xkapp.config

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.rentetec.xkapp.App
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.constant.LoginState
import com.rentetec.xkapp.model.constant.PageAfterLogin
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.utils.BaiduStatisticsUtils

/**
 * Extra key under which launchInterceptor nests the blocked Intent inside the login Intent.
 */
const val INTENT_TAG_INTENT_LOGIN = "INTENT_TAG_INTENT_LOGIN"


fun Context.launch(intent: Intent) {
  startActivity(intent)
}

/**
 * Without a token, this stores the page to reopen, opens login from the application context and
 * returns false. The default PAGE_NONE matches no branch in redirectAfterLogin.
 */
fun checkLogin(pageAfterLogin: Int = PageAfterLogin.PAGE_NONE): Boolean {
  if (TextUtils.isEmpty(AppKV.getInstance().userToken)) {
    AppKV.getInstance().pageAfterLogin = pageAfterLogin
    LoginActivity.startActivity(App.getInstance())
    return false
  }
  return true
}

/**
 * Same as the top-level checkLogin, except that login starts from this receiver rather than from
 * the application context.
 */
fun Context.checkLogin(pageAfterLogin: Int = PageAfterLogin.PAGE_NONE): Boolean {
  if (TextUtils.isEmpty(AppKV.getInstance().userToken)) {
    AppKV.getInstance().pageAfterLogin = pageAfterLogin
    LoginActivity.startActivity(this)
    return false
  }
  return true
}

fun Context.launchInterceptor(intent: Intent) {
  // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from an Application context,
  // which has no task of its own. The login intent below gets the same flag.
  if (this is Application) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
  }
  if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
    launch(intent)
  } else {
    val loginIntent = Intent(this, LoginActivity::class.java)
    if (this is Application) {
      loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    // Unlike checkLogin, no page code is stored here; the target Intent travels as a Parcelable
    // extra.
    loginIntent.putExtra(INTENT_TAG_INTENT_LOGIN, intent)
    launch(loginIntent)
  }
}

// Opens the page that was requested before the login screen was shown
fun Context.redirectAfterLogin() {
  // The integers passed to MainActivity select its starting index. For example, PAGE_MINE opens
  // index 3 with STATE_LOGIN.
  when (AppKV.getInstance().pageAfterLogin) {
    PageAfterLogin.PAGE_EXPLORE -> {
      MainActivity.startActivity(this, 0, LoginState.STATE_LOGIN)
    }
    PageAfterLogin.PAGE_MINE -> {
      MainActivity.startActivity(this, 3, LoginState.STATE_LOGIN)
    }
    PageAfterLogin.PAGE_COUPON -> {
      WebActivity.launch(this, action = "INTENT_ACTION_COUPON_LIST", type = 9)
    }
    PageAfterLogin.PAGE_LIFE -> {
      MainActivity.startActivity(this, 2, LoginState.STATE_LOGIN)
    }
    PageAfterLogin.PAGE_PUBLISH -> {
      PublishActivity.startActivity(this)
    }
    PageAfterLogin.PAGE_PARTNER -> {
      // If no loginUser is stored, this branch opens nothing.
      AppKV.getInstance().loginUser?.let {
        if (it.isPartner()) {
          FlutterActivity.startActivity(this, "/FengFanMe")
        } else {
          FlutterActivity.startActivity(this, "/FengFanIntro")
        }
      }
    }
    PageAfterLogin.PAGE_TEST_DRIVE -> {
      //appointment
      val currentActivity = ActivityUtils.getTopActivity()
      BaiduStatisticsUtils.onEvent(currentActivity, "fengguang_yuyuestart",
        "fengguang_yuyuestart", 1)
      FlutterActivity.startActivity(this, "/Appointment")
    }
    else -> {

    }
  }
  // This runs after every branch, including the empty else that PAGE_NONE reaches, so an old code
  // cannot redirect a later login.
  AppKV.getInstance().clearPageAfterLogin()
}
