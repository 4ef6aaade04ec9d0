/*
 * A WebView that extends the JS bridge view: each constructor sets focus and settings, then
 * registers a fixed table of named handlers that pages call to navigate, read the logged-in user's
 * data, pay, share, copy text, dial or ask for permissions. The three constructors carry the same
 * setup and handler list, so any change must be made in all three. Handlers answer by calling a
 * page-side handler named after the request with a Complete suffix, such as getLocation answering
 * through getLocationComplete, and never through the callBack argument. Results that arrive later,
 * such as wxPay outcomes and scan results, come in on EventBus through onBus, and location fixes
 * come through the lazily created listener; both are registered only between onAttachedToWindow
 * and onDetachedFromWindow. loadUrl puts the stored user token into marked URLs, destroy clears
 * the view's state before the platform destroy, and the custom client detaches and destroys the
 * view when the system kills its renderer.
 */
package com.rentetec.xkapp.widget

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieSyncManager
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.common.jsonBuilder
import com.rentetec.xkapp.common.jsonParser
import com.rentetec.xkapp.common.padding
import com.rentetec.xkapp.common.requestData
import com.rentetec.xkapp.common.statusBarHeight
import com.rentetec.xkapp.config.map.BaiduLocationListener
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.config.requestPermission
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.constant.WXPayType
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.ui.profile.FmbLogActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import com.rentetec.xkapp.utils.Alipay
import com.rentetec.xkapp.utils.LogUtil
import com.rentetec.xkapp.utils.ShareDialogUtils
import com.rentetec.xkapp.utils.ShareUtils
import com.rentetec.xkapp.utils.WeChatPayUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RentetecWebView : BridgeWebView {
    /**
     * Constructor for building the view in code; the two constructors that follow repeat this body
     * line for line.
     */
    constructor(context: Context) : super(context) {
        // The int focusable property exists only from API 26, hence the gate; on older versions
        // isFocusableInTouchMode below still makes the view focusable, because setting it true
        // also sets focusable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this.focusable = View.FOCUSABLE
        }
        this.isFocusableInTouchMode = true
        // Taking focus right away lets input fields in the loaded page receive key events without
        // an extra tap on the view.
        this.requestFocus(View.FOCUS_DOWN)
        this.isEnabled = true
        // The marker is put in front of the system agent with no separator, so a default agent
        // "Mozilla/5.0 (...)" becomes "xiaoKangApp(android)(Android)Mozilla/5.0 (...)", and pages
        // can test for that prefix.
        var user_agent = settings.userAgentString
        user_agent = "xiaoKangApp(android)(Android)" + user_agent
        settings.userAgentString = user_agent
        // Logged at error level through LogUtil, so it shows even when lower log levels are
        // filtered.
        LogUtil.e("userAgent:${settings.userAgentString}")
        // The setter is looked up by name with a primitive boolean parameter, because
        // Boolean::class.java in Kotlin is the primitive type, and it is invoked with false. Each
        // of the four reflection failures is only printed, and construction continues with the
        // setting left unchanged.
        try {
            settings.javaClass.getMethod(
                "setAllowUniversalAccessFromFileURLs", Boolean::class.java
            ).invoke(settings, false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // Used only for pages that declare no charset of their own.
        settings.defaultTextEncodingName = "utf-8"
        // Every load goes to the network and stored copies are ignored, so a page always comes
        // from the server, and nothing loads without a connection.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // Pins page text at 100 percent, so the system font-size setting does not scale text
        // inside pages.
        settings.textZoom = 100
        // Together with loadWithOverviewMode, the page's viewport meta tag is honoured, and a page
        // wider than the screen is zoomed out to fit its width.
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        // Required: every handler registered below is reached only through page script calling the
        // bridge.
        settings.javaScriptEnabled = true
        // With multiple-window support on, window.open calls from script are handed to the view's
        // chrome client rather than replacing the current page.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        // Turns on localStorage and sessionStorage for pages that keep state between loads.
        settings.domStorageEnabled = true
        // Lets an HTTPS page load some HTTP subresources, such as images, under the platform's
        // compatibility rules.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // This local shadows the constructor parameter, and all handler lambdas below capture it.
        // It is whatever context the view was built with, which need not be an Activity, hence the
        // as? casts.
        val context = getContext()
        if (context is WebActivity) {
            GlobalScope.launch {
            }
        }

        // Expects data such as {"url":"<address>","showHeader":false}. It opens a new WebActivity
        // with the flag stored under INTENT_BUNDLE_SHOW_HEADER, then calls openWebPageComplete
        // with an empty payload, which the page must have registered to hear.
        registerHandler("openWebPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                val url = get("url").asString
                val showHeader = get("showHeader").asBoolean
                WebActivity.launch(context, url, bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", showHeader) })
                callHandler("openWebPageComplete","") {

                }
            }
        }

        // Finishes the host only when the view's context is an Activity; otherwise the call does
        // nothing, and no reply is sent in either case.
        registerHandler("closePage") { data: String, callBack: CallBackFunction ->
            (context as? Activity)?.finish()
        }

        // Ignores data and sends statusBarHeight as a decimal string; a height of 72 goes out as
        // "72".
        registerHandler("getStatuBarHeight") { data: String, callBack: CallBackFunction ->
            callHandler("getStatuBarHeightComplete", statusBarHeight.toString()) {
            }
        }

        // Only type 1 acts: it sets the top padding of the hosting WebActivity's root view to 0.
        // Any other type, or a host that is not a WebActivity, leaves the layout as it is.
        registerHandler("setWebFullScreen") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
                if (type == 1) {
                    val webActivity = context as? WebActivity
                    webActivity?.vb?.root?.padding(top = 0)
                }
            }
        }

        // Sends the stored token to the page's updateToken handler without checking it, so a
        // logged-out user yields an empty string, unlike getUID and getUserTel, which stay silent.
        registerHandler("refreshToken") { data: String, callBack: CallBackFunction ->
            callHandler("updateToken", AppKV.getInstance().userToken) {
            }
        }

        registerHandler("selectedChannel") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                val id = get("id").asInt
                (context as? Activity)?.finish()
            }
        }

        // The empty selectedCityComplete reply is queued before finish, so the page is told before
        // its host activity closes.
        registerHandler("selectedCity") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("selectedCityComplete", "") {
                }
                (context as? Activity)?.finish()
            }
        }

        registerHandler("openSearchTopic") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("openSearchTopicComplete", "") {
                }
            }
        }

        registerHandler("openCarClubDetailPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val id = get("id").asInt
                callHandler("openCarClubDetailPageComplete", "") {
                }
            }
        }

        // Starts the shared locationClient on each call; the first fix that reaches listener stops
        // the client again, so each request yields one fix rather than a stream.
        registerHandler("getLocation") { data: String, callBack: CallBackFunction ->
            locationClient.start()
            // Assigning replaces any earlier callback, so if the page calls getLocation twice
            // before a fix arrives, only one getLocationComplete is sent. jsonBuilder is shared
            // with getUserInfo, which is why reset() comes first: without it the previous object's
            // content would remain. A fix at latitude 31.2 goes out as the string "31.2", not a
            // number.
            listener.onReceiveLocation = { location ->
                locationClient.stop()
                jsonBuilder.reset()
                jsonBuilder.`object`()
                jsonBuilder.putStringValue("lat", location.latitude.toString())
                jsonBuilder.putStringValue("lng", location.longitude.toString())
                jsonBuilder.putStringValue("city", location.city)
                jsonBuilder.putStringValue("province", location.province)
                jsonBuilder.endObject()
                callHandler("getLocationComplete", jsonBuilder.json) {
                }
            }
        }

        // Replies only when a user token is stored; a logged-out user gets no getUIDComplete at
        // all, so the page must not wait on it.
        registerHandler("getUID") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUIDComplete", AppKV.getInstance().userID.toString()) {
                }
            }
        }

        // Needs both a non-empty token and a non-null loginUser; if either is missing, no reply is
        // sent.
        registerHandler("getUserInfo") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                AppKV.getInstance().loginUser?.let { user ->
                    jsonBuilder.reset()
                    jsonBuilder.`object`()
                    jsonBuilder.putStringValue("id", user.id.toString())
                    jsonBuilder.putStringValue("mobile", user.mobile)
                    jsonBuilder.putStringValue("nickname", user.nickname)
                    // The user's avatar field is sent under the key portrait, so page code must
                    // read that name.
                    jsonBuilder.putStringValue("portrait", user.avatar)
                    jsonBuilder.putStringValue("province", user.province)
                    jsonBuilder.putStringValue("city", user.city)
                    jsonBuilder.endObject()
                    callHandler("getUserInfoComplete", jsonBuilder.json) {
                    }
                }
            }
        }

        // The whole parsed request object is handed to WeChatPayUtils.pay. The outcome does not
        // come back here: onBus forwards an EVENT_ACTION_PAY_RESULT event to the page as
        // wxPayComplete.
        registerHandler("wxPay") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                // Stored in AppKV before the payment starts, so the value is already in place for
                // anything that reads weChatPayType while the payment is under way.
                AppKV.getInstance().weChatPayType = WXPayType.TYPE_H5
                WeChatPayUtils.pay(jsonObject)
            }
        }

        // The raw request, including orderInfo, is written to the log at error level.
        registerHandler("aliPay") { data: String, callBack: CallBackFunction ->
            Log.e("aliPay", data)
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                // The try covers both reading orderInfo and starting the payment, so a missing key
                // or an exception from pay ends in a toast instead of escaping the handler.
                try {
                    // The Alipay callback's own data parameter shadows the request string; that
                    // result string is passed unchanged to aliPayComplete. Nothing is started if
                    // the context is not an Activity.
                    val orderInfo = get("orderInfo").asString
                    (context as? Activity)?.let { activity ->
                        Alipay(activity) { data ->
                            callHandler("aliPayComplete",data) {

                            }
                        }.pay(orderInfo)
                    }
                } catch (e: Exception) {
                    // The toast reads "failed to start payment:" followed by the exception
                    // message, which can be null and then prints as "null".
                    ToastUtils.showShort("发起支付失败：${e.message}")
                }
            }
        }

        registerHandler("shareUrl") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val url = get("url").asString
                val title = get("title").asString
                val text = get("text").asString
                val image = get("image").asString
                val scene = get("scene").asInt
                if (has("show_title")) {
                    val show_title = get("show_title").asBoolean
                }
            }
        }

        registerHandler("shareImage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val image = get("image").asString
                val scene = get("scene").asInt
            }
        }

        // Copies the text field to the clipboard and then sends an empty copyTextComplete.
        registerHandler("copyText") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                ClipboardUtils.copyText(get("text").asString)
                callHandler("copyTextComplete", "") {

                }
            }
        }

        // Asks for camera and storage permissions, and only the denied case is handled here, with
        // a "permission denied" toast. A scan result reaches the page through onBus as
        // openScannerComplete.
        registerHandler("openScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        // An empty number skips dialing, but callPhoneComplete is still sent, so the reply does
        // not mean a dial took place. PhoneUtils.dial opens the dialer with the number filled in
        // rather than placing the call.
        registerHandler("callPhone") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val number = get("number").asString
                if (!TextUtils.isEmpty(number)) {
                    PhoneUtils.dial(number)
                }
                callHandler("callPhoneComplete", "") {

                }
            }
        }

        registerHandler("openMapApp") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val lat = get("lat").asString
                val lng = get("lng").asString
                val address = get("address").asString
                (context as? FragmentActivity)?.apply {
                }
            }
        }

        // These navigation handlers ignore data and send no reply; openFMcoinList passes 0 and
        // openXKLoveCarPage passes 1 to their start methods, while openXKCommunityPage uses
        // MainActivity's default.
        registerHandler("openFMcoinList") { data: String, callBack: CallBackFunction ->
            FmbLogActivity.startActivity(context, 0)
        }

        registerHandler("openXKCommunityPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context)
        }

        registerHandler("openLoginPage") { data: String, callBack: CallBackFunction ->
            LoginActivity.startActivity(context)
        }

        // Same login gate as getUID: with no token the page gets no getUserTelComplete.
        registerHandler("getUserTel") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUserTelComplete", AppKV.getInstance().userMobile) {

                }
            }
        }

        registerHandler("openShopCenter") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
            }
        }

        registerHandler("openXKLoveCarPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context, 1)
        }

        registerHandler("openNearbyStore") { data: String, callBack: CallBackFunction ->
            NearbyServiceStoreActivity.startActivity(context)
        }

        // A cached fmToken is returned at once; only when it is empty is one fetched with the
        // user's mobile. On the first call the token is fetched and stored, and later calls answer
        // from AppKV without a request.
        registerHandler("getFMToken") { data: String, callBack: CallBackFunction ->
            var token = AppKV.getInstance().fmToken
            if (!TextUtils.isEmpty(token)){
                callHandler("getFMTokenComplete", token) {

                }
            }else{
                // requestData takes the API call and a success callback; an empty or null result
                // leaves fmToken unset and sends no reply, so the next call tries the network
                // again.
                requestData({
                    apiService.getFmToken(PhoneBody(AppKV.getInstance().userMobile))
                }, {
                    if (!TextUtils.isEmpty(it)){
                        // The !! cannot throw here, because the isEmpty check above has already
                        // ruled out null.
                        token = it!!
                        AppKV.getInstance().fmToken = token
                        callHandler("getFMTokenComplete", token) {

                        }
                    }
                })
            }
        }

        // Requests storage permissions and shows the "permission denied" toast when they are
        // refused.
        registerHandler("saveImge") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val imgUrl = get("imgUrl").asString
                (context)?.let { bridgeWebView ->
                    bridgeWebView.requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if (!it) ToastUtils.showShort("权限被拒绝")
                    }
                }
            }
        }

        registerHandler("realAuthenticationCompleted") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val status = get("status").asInt
            }
        }

        // Same permission request as openScanner; a bank-card scan result returns through onBus as
        // openBankScannerComplete.
        registerHandler("openBankScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        registerHandler("openUserInfoPage") { data: String, callBack: CallBackFunction ->
            ProfileActivity.startActivity(context)
        }

        // openOrderPage and openCoupon open WebActivity by action string with no URL and send no
        // reply.
        registerHandler("openOrderPage") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_ORDER_LIST")
        }

        registerHandler("openCoupon") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_COUPON_LIST")
        }

        // The top activity is taken and the new screen started before WebActivity is finished, so
        // the context used for the start is still alive; newTask is set for the launch.
        registerHandler("authDone") { data: String, callBack: CallBackFunction ->
            FlutterActivity.startActivity(ActivityUtils.getTopActivity(),"/FengFanMe",newTask = true)
            // Finishes WebActivity by class rather than this view's own host, so it also applies
            // when this view sits in some other activity.
            ActivityUtils.finishActivity(WebActivity::class.java)
        }


        // This handler captures the page as this view currently draws it (this is the web view,
        // not the lambda) and shares that snapshot. The !! throws if view2Bitmap returns null.
        registerHandler("associatedPlay") { data: String?, callBack: CallBackFunction ->
            val bitmap = ConvertUtils.view2Bitmap(this)
            val topActivity = ActivityUtils.getTopActivity()
            ShareDialogUtils.shareGames(topActivity,bitmap!!)
        }

        registerHandler("shareGames") { data: String?, callBack: CallBackFunction ->
            data?.let {
                val jsonObject = jsonParser.parse(data).asJsonObject
                jsonObject?.run {
                    // Only the exact JPEG data-URL prefix is stripped:
                    // "data:image/jpeg;base64,<payload>" becomes "<payload>", while a string with
                    // any other prefix is decoded as it stands.
                    val base64 = get("base64").asString.setEmptyToBlank().replace("data:image/jpeg;base64,","")
                    val decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                    // decodeByteArray returns null when the bytes are not a decodable image, and
                    // that null is passed on to shareGames with mode 1.
                    val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    val topActivity = ActivityUtils.getTopActivity()
                    ShareDialogUtils.shareGames(topActivity,bitmap,1)
                }
            }
        }

        // Like openWebPage, but the header is always shown and no reply is sent.
        registerHandler("openLottery") { data: String?, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val url = get("url").asString.setEmptyToBlank()
                WebActivity.launch(context, url,  bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) })
            }
        }

        // The raw request string, not a parsed field, is passed to ShareUtils.h5JumpMiniProgram;
        // null or empty data does nothing.
        registerHandler("openMiniProgram") { data: String?, callBack: CallBackFunction ->
            data?.let {
                if (!TextUtils.isEmpty(it)){
                    ShareUtils.h5JumpMiniProgram(it)
                }
            }
        }
    }

    /**
     * Constructor used when the view is inflated from layout XML; its setup and handler table must
     * stay in step with the other two constructors.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this.focusable = View.FOCUSABLE
        }
        this.isFocusableInTouchMode = true
        this.requestFocus(View.FOCUS_DOWN)
        this.isEnabled = true
        var user_agent = settings.userAgentString
        // Same unseparated prefix as in the code-built view, so pages see one agent string however
        // the view was created.
        user_agent = "xiaoKangApp(android)(Android)" + user_agent
        settings.userAgentString = user_agent
        LogUtil.e("userAgent:${settings.userAgentString}")
        try {
            settings.javaClass.getMethod(
                "setAllowUniversalAccessFromFileURLs", Boolean::class.java
            ).invoke(settings, false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        settings.defaultTextEncodingName = "utf-8"
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.textZoom = 100
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        val context = getContext()
        if (context is WebActivity) {
            GlobalScope.launch {
            }
        }

        registerHandler("openWebPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                val url = get("url").asString
                val showHeader = get("showHeader").asBoolean
                WebActivity.launch(context, url, bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", showHeader) })
                callHandler("openWebPageComplete","") {

                }
            }
        }

        registerHandler("closePage") { data: String, callBack: CallBackFunction ->
            (context as? Activity)?.finish()
        }

        registerHandler("getStatuBarHeight") { data: String, callBack: CallBackFunction ->
            callHandler("getStatuBarHeightComplete", statusBarHeight.toString()) {
            }
        }

        registerHandler("setWebFullScreen") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
                if (type == 1) {
                    val webActivity = context as? WebActivity
                    webActivity?.vb?.root?.padding(top = 0)
                }
            }
        }

        registerHandler("refreshToken") { data: String, callBack: CallBackFunction ->
            callHandler("updateToken", AppKV.getInstance().userToken) {
            }
        }

        registerHandler("selectedChannel") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                val id = get("id").asInt
                (context as? Activity)?.finish()
            }
        }

        registerHandler("selectedCity") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("selectedCityComplete", "") {
                }
                (context as? Activity)?.finish()
            }
        }

        registerHandler("openSearchTopic") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("openSearchTopicComplete", "") {
                }
            }
        }

        registerHandler("openCarClubDetailPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val id = get("id").asInt
                callHandler("openCarClubDetailPageComplete", "") {
                }
            }
        }

        // locationClient is one shared object, so a stop() from the callback of one attached view
        // stops updates for every view that started it.
        registerHandler("getLocation") { data: String, callBack: CallBackFunction ->
            locationClient.start()
            listener.onReceiveLocation = { location ->
                locationClient.stop()
                jsonBuilder.reset()
                jsonBuilder.`object`()
                jsonBuilder.putStringValue("lat", location.latitude.toString())
                jsonBuilder.putStringValue("lng", location.longitude.toString())
                jsonBuilder.putStringValue("city", location.city)
                jsonBuilder.putStringValue("province", location.province)
                jsonBuilder.endObject()
                callHandler("getLocationComplete", jsonBuilder.json) {
                }
            }
        }

        registerHandler("getUID") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUIDComplete", AppKV.getInstance().userID.toString()) {
                }
            }
        }

        registerHandler("getUserInfo") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                AppKV.getInstance().loginUser?.let { user ->
                    jsonBuilder.reset()
                    jsonBuilder.`object`()
                    jsonBuilder.putStringValue("id", user.id.toString())
                    jsonBuilder.putStringValue("mobile", user.mobile)
                    jsonBuilder.putStringValue("nickname", user.nickname)
                    jsonBuilder.putStringValue("portrait", user.avatar)
                    jsonBuilder.putStringValue("province", user.province)
                    jsonBuilder.putStringValue("city", user.city)
                    jsonBuilder.endObject()
                    callHandler("getUserInfoComplete", jsonBuilder.json) {
                    }
                }
            }
        }

        registerHandler("wxPay") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                // Marks the next WeChat payment as started from a page before WeChatPayUtils.pay
                // runs.
                AppKV.getInstance().weChatPayType = WXPayType.TYPE_H5
                WeChatPayUtils.pay(jsonObject)
            }
        }

        registerHandler("aliPay") { data: String, callBack: CallBackFunction ->
            Log.e("aliPay", data)
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                try {
                    val orderInfo = get("orderInfo").asString
                    (context as? Activity)?.let { activity ->
                        Alipay(activity) { data ->
                            callHandler("aliPayComplete",data) {

                            }
                        }.pay(orderInfo)
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("发起支付失败：${e.message}")
                }
            }
        }

        registerHandler("shareUrl") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val url = get("url").asString
                val title = get("title").asString
                val text = get("text").asString
                val image = get("image").asString
                val scene = get("scene").asInt
                if (has("show_title")) {
                    val show_title = get("show_title").asBoolean
                }
            }
        }

        registerHandler("shareImage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val image = get("image").asString
                val scene = get("scene").asInt
            }
        }

        registerHandler("copyText") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                // A missing text key fails at get("text").asString before anything is copied, and
                // then no copyTextComplete is sent.
                ClipboardUtils.copyText(get("text").asString)
                callHandler("copyTextComplete", "") {

                }
            }
        }

        registerHandler("openScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        registerHandler("callPhone") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val number = get("number").asString
                if (!TextUtils.isEmpty(number)) {
                    PhoneUtils.dial(number)
                }
                callHandler("callPhoneComplete", "") {

                }
            }
        }

        registerHandler("openMapApp") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val lat = get("lat").asString
                val lng = get("lng").asString
                val address = get("address").asString
                (context as? FragmentActivity)?.apply {
                }
            }
        }

        registerHandler("openFMcoinList") { data: String, callBack: CallBackFunction ->
            FmbLogActivity.startActivity(context, 0)
        }

        registerHandler("openXKCommunityPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context)
        }

        registerHandler("openLoginPage") { data: String, callBack: CallBackFunction ->
            LoginActivity.startActivity(context)
        }

        registerHandler("getUserTel") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUserTelComplete", AppKV.getInstance().userMobile) {

                }
            }
        }

        registerHandler("openShopCenter") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
            }
        }

        registerHandler("openXKLoveCarPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context, 1)
        }

        registerHandler("openNearbyStore") { data: String, callBack: CallBackFunction ->
            NearbyServiceStoreActivity.startActivity(context)
        }

        // With no cached token, two quick calls each start a request, and the later response is
        // the one left in fmToken; both calls still get a reply.
        registerHandler("getFMToken") { data: String, callBack: CallBackFunction ->
            var token = AppKV.getInstance().fmToken
            if (!TextUtils.isEmpty(token)){
                callHandler("getFMTokenComplete", token) {

                }
            }else{
                requestData({
                    apiService.getFmToken(PhoneBody(AppKV.getInstance().userMobile))
                }, {
                    // Only a non-empty response is stored, so a blank answer from the server is
                    // never cached.
                    if (!TextUtils.isEmpty(it)){
                        token = it!!
                        AppKV.getInstance().fmToken = token
                        callHandler("getFMTokenComplete", token) {

                        }
                    }
                })
            }
        }

        registerHandler("saveImge") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val imgUrl = get("imgUrl").asString
                (context)?.let { bridgeWebView ->
                    bridgeWebView.requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if (!it) ToastUtils.showShort("权限被拒绝")
                    }
                }
            }
        }

        registerHandler("realAuthenticationCompleted") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val status = get("status").asInt
            }
        }

        registerHandler("openBankScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        registerHandler("openUserInfoPage") { data: String, callBack: CallBackFunction ->
            ProfileActivity.startActivity(context)
        }

        registerHandler("openOrderPage") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_ORDER_LIST")
        }

        registerHandler("openCoupon") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_COUPON_LIST")
        }

        registerHandler("authDone") { data: String, callBack: CallBackFunction ->
            FlutterActivity.startActivity(ActivityUtils.getTopActivity(),"/FengFanMe",newTask = true)
            ActivityUtils.finishActivity(WebActivity::class.java)
        }


        registerHandler("associatedPlay") { data: String?, callBack: CallBackFunction ->
            val bitmap = ConvertUtils.view2Bitmap(this)
            val topActivity = ActivityUtils.getTopActivity()
            ShareDialogUtils.shareGames(topActivity,bitmap!!)
        }

        registerHandler("shareGames") { data: String?, callBack: CallBackFunction ->
            data?.let {
                val jsonObject = jsonParser.parse(data).asJsonObject
                jsonObject?.run {
                    // setEmptyToBlank is applied before the prefix is stripped, so the replace
                    // runs on its result.
                    val base64 = get("base64").asString.setEmptyToBlank().replace("data:image/jpeg;base64,","")
                    val decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    val topActivity = ActivityUtils.getTopActivity()
                    ShareDialogUtils.shareGames(topActivity,bitmap,1)
                }
            }
        }

        registerHandler("openLottery") { data: String?, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val url = get("url").asString.setEmptyToBlank()
                WebActivity.launch(context, url,  bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) })
            }
        }

        registerHandler("openMiniProgram") { data: String?, callBack: CallBackFunction ->
            data?.let {
                if (!TextUtils.isEmpty(it)){
                    ShareUtils.h5JumpMiniProgram(it)
                }
            }
        }
    }

    /**
     * Constructor taking a default style attribute from the view's parent; same setup as the other
     * two.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            this.focusable = View.FOCUSABLE
        }
        this.isFocusableInTouchMode = true
        this.requestFocus(View.FOCUS_DOWN)
        this.isEnabled = true
        var user_agent = settings.userAgentString
        user_agent = "xiaoKangApp(android)(Android)" + user_agent
        settings.userAgentString = user_agent
        LogUtil.e("userAgent:${settings.userAgentString}")
        try {
            settings.javaClass.getMethod(
                "setAllowUniversalAccessFromFileURLs", Boolean::class.java
            ).invoke(settings, false)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        settings.defaultTextEncodingName = "utf-8"
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.textZoom = 100
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        settings.domStorageEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        // Handlers below see the context passed to this constructor through getContext, as in the
        // other constructors.
        val context = getContext()
        if (context is WebActivity) {
            GlobalScope.launch {
            }
        }

        registerHandler("openWebPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                val url = get("url").asString
                val showHeader = get("showHeader").asBoolean
                WebActivity.launch(context, url, bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", showHeader) })
                callHandler("openWebPageComplete","") {

                }
            }
        }

        registerHandler("closePage") { data: String, callBack: CallBackFunction ->
            (context as? Activity)?.finish()
        }

        registerHandler("getStatuBarHeight") { data: String, callBack: CallBackFunction ->
            callHandler("getStatuBarHeightComplete", statusBarHeight.toString()) {
            }
        }

        registerHandler("setWebFullScreen") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
                if (type == 1) {
                    val webActivity = context as? WebActivity
                    webActivity?.vb?.root?.padding(top = 0)
                }
            }
        }

        registerHandler("refreshToken") { data: String, callBack: CallBackFunction ->
            callHandler("updateToken", AppKV.getInstance().userToken) {
            }
        }

        registerHandler("selectedChannel") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                val id = get("id").asInt
                (context as? Activity)?.finish()
            }
        }

        registerHandler("selectedCity") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("selectedCityComplete", "") {
                }
                (context as? Activity)?.finish()
            }
        }

        registerHandler("openSearchTopic") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val name = get("name").asString
                callHandler("openSearchTopicComplete", "") {
                }
            }
        }

        registerHandler("openCarClubDetailPage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val id = get("id").asInt
                callHandler("openCarClubDetailPageComplete", "") {
                }
            }
        }

        registerHandler("getLocation") { data: String, callBack: CallBackFunction ->
            locationClient.start()
            listener.onReceiveLocation = { location ->
                locationClient.stop()
                jsonBuilder.reset()
                jsonBuilder.`object`()
                jsonBuilder.putStringValue("lat", location.latitude.toString())
                jsonBuilder.putStringValue("lng", location.longitude.toString())
                jsonBuilder.putStringValue("city", location.city)
                jsonBuilder.putStringValue("province", location.province)
                jsonBuilder.endObject()
                callHandler("getLocationComplete", jsonBuilder.json) {
                }
            }
        }

        registerHandler("getUID") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUIDComplete", AppKV.getInstance().userID.toString()) {
                }
            }
        }

        registerHandler("getUserInfo") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                AppKV.getInstance().loginUser?.let { user ->
                    jsonBuilder.reset()
                    jsonBuilder.`object`()
                    jsonBuilder.putStringValue("id", user.id.toString())
                    jsonBuilder.putStringValue("mobile", user.mobile)
                    jsonBuilder.putStringValue("nickname", user.nickname)
                    jsonBuilder.putStringValue("portrait", user.avatar)
                    jsonBuilder.putStringValue("province", user.province)
                    jsonBuilder.putStringValue("city", user.city)
                    jsonBuilder.endObject()
                    callHandler("getUserInfoComplete", jsonBuilder.json) {
                    }
                }
            }
        }

        registerHandler("wxPay") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                AppKV.getInstance().weChatPayType = WXPayType.TYPE_H5
                WeChatPayUtils.pay(jsonObject)
            }
        }

        // Request and result share the name data inside the Alipay lambda; only the inner one, the
        // payment result, is forwarded.
        registerHandler("aliPay") { data: String, callBack: CallBackFunction ->
            Log.e("aliPay", data)
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.apply {
                try {
                    val orderInfo = get("orderInfo").asString
                    (context as? Activity)?.let { activity ->
                        Alipay(activity) { data ->
                            callHandler("aliPayComplete",data) {

                            }
                        }.pay(orderInfo)
                    }
                } catch (e: Exception) {
                    ToastUtils.showShort("发起支付失败：${e.message}")
                }
            }
        }

        registerHandler("shareUrl") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val url = get("url").asString
                val title = get("title").asString
                val text = get("text").asString
                val image = get("image").asString
                val scene = get("scene").asInt
                if (has("show_title")) {
                    val show_title = get("show_title").asBoolean
                }
            }
        }

        registerHandler("shareImage") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val image = get("image").asString
                val scene = get("scene").asInt
            }
        }

        registerHandler("copyText") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                ClipboardUtils.copyText(get("text").asString)
                callHandler("copyTextComplete", "") {

                }
            }
        }

        registerHandler("openScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        registerHandler("callPhone") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                // A number such as "10086" is passed to the dialer as it is, without cleaning or
                // validation.
                val number = get("number").asString
                if (!TextUtils.isEmpty(number)) {
                    PhoneUtils.dial(number)
                }
                callHandler("callPhoneComplete", "") {

                }
            }
        }

        registerHandler("openMapApp") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val lat = get("lat").asString
                val lng = get("lng").asString
                val address = get("address").asString
                (context as? FragmentActivity)?.apply {
                }
            }
        }

        registerHandler("openFMcoinList") { data: String, callBack: CallBackFunction ->
            FmbLogActivity.startActivity(context, 0)
        }

        registerHandler("openXKCommunityPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context)
        }

        registerHandler("openLoginPage") { data: String, callBack: CallBackFunction ->
            LoginActivity.startActivity(context)
        }

        registerHandler("getUserTel") { data: String, callBack: CallBackFunction ->
            if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                callHandler("getUserTelComplete", AppKV.getInstance().userMobile) {

                }
            }
        }

        registerHandler("openShopCenter") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val type = get("type").asInt
            }
        }

        registerHandler("openXKLoveCarPage") { data: String, callBack: CallBackFunction ->
            MainActivity.startActivity(context, 1)
        }

        registerHandler("openNearbyStore") { data: String, callBack: CallBackFunction ->
            NearbyServiceStoreActivity.startActivity(context)
        }

        registerHandler("getFMToken") { data: String, callBack: CallBackFunction ->
            var token = AppKV.getInstance().fmToken
            if (!TextUtils.isEmpty(token)){
                callHandler("getFMTokenComplete", token) {

                }
            }else{
                // The PhoneBody is built from the mobile stored in AppKV at request time; an empty
                // mobile is still sent.
                requestData({
                    apiService.getFmToken(PhoneBody(AppKV.getInstance().userMobile))
                }, {
                    if (!TextUtils.isEmpty(it)){
                        token = it!!
                        AppKV.getInstance().fmToken = token
                        callHandler("getFMTokenComplete", token) {

                        }
                    }
                })
            }
        }

        registerHandler("saveImge") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val imgUrl = get("imgUrl").asString
                (context)?.let { bridgeWebView ->
                    bridgeWebView.requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if (!it) ToastUtils.showShort("权限被拒绝")
                    }
                }
            }
        }

        registerHandler("realAuthenticationCompleted") { data: String, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                val status = get("status").asInt
            }
        }

        registerHandler("openBankScanner") { data: String, callBack: CallBackFunction ->
            (context)?.let { bridgeWebView ->
                bridgeWebView.requestPermission(arrayOf(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
                    if (!it) ToastUtils.showShort("权限被拒绝")
                }
            }
        }

        registerHandler("openUserInfoPage") { data: String, callBack: CallBackFunction ->
            ProfileActivity.startActivity(context)
        }

        registerHandler("openOrderPage") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_ORDER_LIST")
        }

        registerHandler("openCoupon") { data: String, callBack: CallBackFunction ->
            WebActivity.launch(context, action = "INTENT_ACTION_COUPON_LIST")
        }

        registerHandler("authDone") { data: String, callBack: CallBackFunction ->
            FlutterActivity.startActivity(ActivityUtils.getTopActivity(),"/FengFanMe",newTask = true)
            ActivityUtils.finishActivity(WebActivity::class.java)
        }


        registerHandler("associatedPlay") { data: String?, callBack: CallBackFunction ->
            val bitmap = ConvertUtils.view2Bitmap(this)
            val topActivity = ActivityUtils.getTopActivity()
            ShareDialogUtils.shareGames(topActivity,bitmap!!)
        }

        registerHandler("shareGames") { data: String?, callBack: CallBackFunction ->
            data?.let {
                val jsonObject = jsonParser.parse(data).asJsonObject
                jsonObject?.run {
                    // Base64.DEFAULT accepts line breaks in the payload, so wrapped base64 from
                    // the page decodes as well.
                    val base64 = get("base64").asString.setEmptyToBlank().replace("data:image/jpeg;base64,","")
                    val decodedString: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                    val topActivity = ActivityUtils.getTopActivity()
                    ShareDialogUtils.shareGames(topActivity,bitmap,1)
                }
            }
        }

        registerHandler("openLottery") { data: String?, callBack: CallBackFunction ->
            val jsonObject = jsonParser.parse(data).asJsonObject
            jsonObject?.run {
                // The bundle flag is fixed to true here, whatever the page sends.
                val url = get("url").asString.setEmptyToBlank()
                WebActivity.launch(context, url,  bundle = Bundle().apply { putBoolean("INTENT_BUNDLE_SHOW_HEADER", true) })
            }
        }

        registerHandler("openMiniProgram") { data: String?, callBack: CallBackFunction ->
            data?.let {
                if (!TextUtils.isEmpty(it)){
                    ShareUtils.h5JumpMiniProgram(it)
                }
            }
        }
    }

    companion object {
        const val EVENT_ACTION_PAY_RESULT = "EVENT_ACTION_PAY_RESULT"
        const val EVENT_ACTION_SCAN_RESULT = "EVENT_ACTION_SCAN_RESULT"
        const val EVENT_ACTION_SCAN_BANK_RESULT = "EVENT_ACTION_SCAN_BANK_RESULT"
    }

    /**
     * Runs on the main thread, as callHandler needs, and only while the view is attached, because
     * registration happens in onAttachedToWindow. Every attached instance receives each event, so
     * with two web views on screen, both pages get the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBus(event:EventMessage){
        when(event.code){
            // The cast throws if obj is not a Boolean; true goes out as "1" and false as "0" to
            // wxPayComplete.
            EventCode.EVENT_ACTION_PAY_RESULT -> {
                callHandler("wxPayComplete",if (event.obj as Boolean) "1" else "0") {

                }
            }
            // Scan text is forwarded unchanged; a non-String obj makes the cast throw.
            EventCode.EVENT_ACTION_SCAN_RESULT -> {
                callHandler("openScannerComplete",event.obj as String) {

                }
            }
            EventCode.EVENT_ACTION_SCAN_BANK_RESULT -> {
                callHandler("openBankScannerComplete",event.obj as String) {

                }
            }
            else -> {
            }
        }
    }

    /**
     * Created on first access, either in onAttachedToWindow or in a getLocation call, with one
     * instance per view, so each view's onReceiveLocation callback is its own.
     */
    val listener by lazy { BaiduLocationListener() }

    /**
     * 将 url 中的 dfskToken 占位符替换为用户 token，未登录时跳转登录页并关闭当前页面
     *
     * @param url
     */
    override fun loadUrl(url: String) {
        // The placeholder must match exactly; with token abc, "page?dfskToken=dfskToken" becomes
        // "page?token=abc&t=<current millis>", and every occurrence is replaced. The t value makes
        // each loaded URL distinct.
        var url = url
        if (url.contains("dfskToken=dfskToken")) {
            val token = AppKV.getInstance().userToken
            // With no token, login opens and the host activity is finished, and nothing is loaded;
            // a non-Activity context only gets the login screen.
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startActivity(context)
                (context as? Activity)?.finish()
                return
            }
            url = url.replace(
                "dfskToken=dfskToken",
                "token=" + token + "&t=" + System.currentTimeMillis()
            )
            // The token is masked before logging, so the debug log shows token=*** in place of the
            // real value.
            Log.d("loadUrl", url.replace("token=$token", "token=***"))
        }
        // Exceptions from the platform load are printed and swallowed, so a failed load leaves the
        // view showing its previous content.
        try {
            super.loadUrl(url)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * All cleanup runs before super.destroy, since a WebView must not be used after it is
     * destroyed; any Throwable is caught so that super.destroy always runs.
     */
    override fun destroy() {
        try {
            stopLoading()
            CookieSyncManager.getInstance().stopSync()
            // Passing true also removes cached files on disk, not just memory.
            clearCache(true)
            clearFormData()
            clearMatches()
            clearSslPreferences()
            clearDisappearingChildren()
            clearHistory()
            clearAnimation()
            // Goes through the loadUrl override above; this URL has no placeholder, so it passes
            // straight to the platform, and the page being left stops running its scripts.
            loadUrl("about:blank")
            //从自身的窗口布局中移除视图的时候
            removeAllViewsInLayout()
            removeAllViews()
            freeMemory()
        }catch (t:Throwable){
            (t as java.lang.Throwable).printStackTrace()
        }
        super.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onDetachedFromWindow: location fixes and EventBus events reach the page only
        // while the view is in a window, and EventBus rejects a second register of the same
        // object.
        locationClient.registerLocationListener(listener)
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregistering stops onBus and the location listener for this view, so late results for a
        // detached page are dropped.
        EventBus.getDefault().unregister(this)
        locationClient.unRegisterLocationListener(listener)
    }

    /**
     * Keeps the bridge's message handling from BridgeWebViewClient and adds only render-process
     * recovery.
     */
    override fun generateBridgeWebViewClient(): BridgeWebViewClient {
        return object : BridgeWebViewClient(this){
            @RequiresApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                // A null detail, or a renderer that crashed on its own, takes the false branch;
                // only a renderer killed by the system to reclaim memory is handled here.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail!=null && !detail.didCrash()) {
                    LogUtil.e("System killed the WebView rendering process to reclaim memory. Recreating...")
                    // Removing the view from its parent triggers onDetachedFromWindow, which
                    // unregisters EventBus and the location listener before destroy runs; the dead
                    // instance cannot be reused, and any code holding it must create a new view.
                    view?.let {
                        (it.parent as? ViewGroup)?.removeView(it)
                        it.destroy()
                    }
                    true // 关键！告诉系统，这个崩溃我处理了，请保持 App 存活！
                } else {
                    LogUtil.e("The WebView rendering process crashed!")
                    // Returning false leaves the crash unhandled, and the platform then ends the
                    // app process.
                    false
                }
            }
        }
    }
}
