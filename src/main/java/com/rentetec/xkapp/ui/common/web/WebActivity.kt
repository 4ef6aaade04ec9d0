/*
 * Shows a WebView page picked by intent extras that WebIntentHelper reads back. start() puts an
 * optional url, action and bundle into the intent. onCreate loads a given url unchanged; if there
 * is none, it builds an H5 url from the action, the current token, a timestamp and some bundle
 * values. The extra bundle also decides whether the title bar is shown.
 */
package com.rentetec.xkapp.ui.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityCommunityWebBinding
import com.rentetec.xkapp.ext.ActivityFactoryProvider
import com.rentetec.xkapp.ext.ActivityStoreProvider
import com.rentetec.xkapp.ext.ViewModelLazy
import com.rentetec.xkapp.ext.show
import com.rentetec.xkapp.util.ActivityLauncher
import com.rentetec.xkapp.util.account.TokenProvider
import com.rentetec.xkapp.util.log.report.CrashReporter
import framework.mvvm.base.ui.activity.BaseBindingActivity

class WebActivity : BaseBindingActivity<ActivityCommunityWebBinding>(R.layout.activity_community_web) {
    val viewModel: WebViewModel by ViewModelLazy(WebViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        WebIntentHelper.extraBundle(this)?.let {
            // The title bar is shown only when the bundle has this flag set to true; with no
            // bundle or a false flag, show() is not called.
            if (it.getBoolean("INTENT_BUNDLE_SHOW_HEADER")) {
                getBinding()?.titleBar?.show()
            }
        }
        getBinding()?.let {
            // A url extra is loaded as it is, and the block below runs only when that extra is
            // null.
            val url = WebIntentHelper.url(this).let { url ->
                url ?: let {
                    val token = TokenProvider.token()
                    // Each known action maps to a route of the H5 app; a missing or unknown action
                    // falls to the else branch.
                    val page = when (WebIntentHelper.action(this)) {
                        "INTENT_ACTION_COMMUNITY" -> "CommunityType"
                        "INTENT_ACTION_ORDER_DRIVE" -> "OrderDrive"
                        "INTENT_ACTION_EXCHANGE" -> "lovecar/exchange"
                        "INTENT_ACTION_MAINTAIN_HISTORY" -> "lovecar/maintain-history"
                        "INTENT_ACTION_COUPON_LIST" -> "CouponList"
                        "INTENT_ACTION_ORDER_LIST" -> "OrderList"
                        "INTENT_ACTION_COUPON_CAR" -> "CouponCar"
                        "INTENT_ACTION_RESERVE" -> "Maintenance"
                        "INTENT_ACTION_GOODS_DETAIL" -> "mall/goods-detail"
                        "INTENT_ACTION_HELP" -> "lovecar/road-service"
                        "INTENT_ACTION_TRUE_FALSE" -> "lovecar/part-check"
                        "INTENT_ACTION_PARTNER_INFO" -> "PartnerInfo"
                        "INTENT_ACTION_TASK_CENTER" -> "TaskCenter"
                        else -> {
                            "http://192.168.3.11:8080/#/js-bridge"
                        }
                    }
                    // The token and the current time in milliseconds are added as query
                    // parameters, so each built url has its own t value. For example,
                    // INTENT_ACTION_COUPON_LIST gives base +
                    // "CouponList?1=1&token=<token>&t=<millis>".
                    var ohter = "https://api.autobrand.example/h5/#/" + page + "?1=1&token=$token&t=${System.currentTimeMillis()}"
                    // Goods detail also needs the car type and series id from the bundle; the
                    // string template turns a missing key into the text null.
                    if (ohter.contains("goods-detail")) {
                        WebIntentHelper.extraBundle(this)?.let { bundle ->
                            ohter += "&carType=${bundle.getString("type")}&carSeriesId=${bundle.getString("id")}"
                        }
                    }
                    // Maintenance history adds the vin, giving
                    // "…maintain-history?1=1&token=…&t=…&vin=<vin>".
                    if (ohter.contains("maintain-history")) {
                        WebIntentHelper.extraBundle(this)?.let { bundle ->
                            ohter += "&vin=${bundle.getString("vin")}"
                        }
                    }
                    // The token is masked so it does not end up in the log
                    CrashReporter.log("weburl:" + if (token.isNullOrEmpty()) ohter else ohter.replace(token, "***"))
                    ohter
                }
            }
            it.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * @param url: 需要加载的url全路径
         * @param action: 根据不同的Action加载不同页面
         */
        fun start(
            context: Context,
            url: String? = null,
            action: String? = null,
            bundle: Bundle? = null
        ) {
            val intent = Intent(context, WebActivity::class.java)
            url?.let { intent.putExtra("INTENT_TAG_URL", it) }
            action?.let { intent.putExtra("INTENT_TAG_ACTION", it) }
            bundle?.let { intent.putExtra("INTENT_TAG_BUNDLE", it) }
            // Only this exact url uses the full-screen launch; any other url, and a call with no
            // url, uses the normal launch.
            if (url == "https://api.autobrand.example/h5/#/rule/user") {
                ActivityLauncher.launchFullScreen(context, intent)
            } else {
                ActivityLauncher.launchNormal(context, intent)
            }
        }
    }
}
