/*
 * Checks how the app answers Flutter method calls on one named channel. Each call enters from the
 * Dart side of an engine. The test then reads back either the result or the activity that was
 * started. fromFlutter sends one call and runs the main looper. page wraps it for the page method
 * and returns the intent it started. Each test sets its login state with logIn or logOut, then
 * builds MainActivity before making calls.
 */
package com.rentetec.xkapp

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.config.map.locationClient
import com.rentetec.xkapp.databinding.DialogShareBinding
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.bindcar.BindCarIdentifyActivity
import com.rentetec.xkapp.ui.dialog.NaviDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.AccidentRescueActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.ui.mediatype.MediaTypeActivity
import com.rentetec.xkapp.ui.mine.MineUi
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FlutterChannelTest {

    /**
     * A getter, so each access returns the current test's Application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test has a new Application: the utilities that find the screen in front (ActivityUtils) follow it. */
    @Before
    fun followTheApp() = Utils.init(app)
    private val channel = "xiaokang.able.com"

    /**
     * A call of a Flutter page on the app's channel: on the home screen's Vehicle tab (main engine),
     * or on a FlutterActivity (second engine). Returns the app's answer.
     */
    private fun fromFlutter(method: String, args: Map<String, Any?>, engine: FlutterEngine = App.instance.flutterEngine): Any? {
        App.instance.flutterChannel; App.instance.flutterChannel2 // the pages' channels, as the app's first route sets them up
        var answer: Any? = null
        // An error answer fails the test at once with its code and message. A success result
        // becomes the return value.
        val reached = engine.dartExecutor.callFromDart(channel, method, args, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) = throw AssertionError("$errorCode $errorMessage")
        })
        assertTrue(reached)
        // Runs the work the handler posted to the main thread, such as starting activities or
        // showing dialogs, before the caller inspects anything.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    private fun page(name: String, argument: Any? = "{}", extra: Map<String, Any?> = emptyMap()): Intent? {
        // Clearing first means the returned intent is the one this call started, or null if it
        // started none.
        shadowOf(app).clearNextStartedActivities()
        // Extra keys such as data are merged into the same argument map as name and argument.
        assertEquals("success", fromFlutter("page", mapOf("name" to name, "argument" to argument) + extra))
        return shadowOf(app).nextStartedActivity
    }

    private fun home() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun flutterRoutesOpenNativelyBehindTheLoginGateAndShareACarModel() {
        logOut()
        home()
        // Logged out, this page call opens LoginActivity instead, and the app stores 6 as the page
        // to open after login.
        val gated = page("denglu", "/Appointment", mapOf("data" to "{\"seriesId\":3}"))!!
        assertEquals(LoginActivity::class.java.name, gated.component!!.className)
        assertEquals(6, AppKV.getInstance().pageAfterLogin)

        logIn()
        val appointment = page("denglu", "/Appointment", mapOf("data" to "{\"seriesId\":3}"))!!
        assertEquals(FlutterActivity::class.java.name, appointment.component!!.className)
        val screen = Robolectric.buildActivity(FlutterActivity::class.java, appointment).setup().get()
        // The second engine's last call to Dart carries the route as a JSON string. The name is
        // the route, the token is the stored token, and the argument is the parsed data extra, so
        // seriesId 3 arrives as argument.seriesId.
        val route = App.instance.flutterEngine2.dartExecutor.lastCallToDart()
        assertEquals("route", route.method)
        val sent = com.google.gson.JsonParser.parseString(route.arguments as String).asJsonObject
        assertEquals("/Appointment", sent["name"].asString)
        assertEquals(AppKV.getInstance().userToken, sent["token"].asString)
        assertEquals(3, sent["argument"].asJsonObject["seriesId"].asInt)

        // Sent on the second engine, as a page inside FlutterActivity would send it. The copied
        // link ends with seriesId=3, taken from the argument's id.
        fromFlutter("widget", mapOf("name" to "chexingfenxiang",
            "argument" to """{"seriesName":"风光580","sideCover":"https://img.example/580.png","id":"3"}"""), App.instance.flutterEngine2)
        val dialog = ShadowDialog.getLatestDialog() as ShareDialog
        assertTrue(dialog.isShowing)
        (dialog.vb as DialogShareBinding).btnCopyLink.performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.endsWith("/share/carModel.html?seriesId=3"))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun flutterPageCallsOpenTheirNativeScreens() {
        logIn()
        home()
        // getIntExtra defaults to 0, so a missing type extra fails these checks rather than
        // passing them.
        assertEquals(12, page("gouchezhinan")!!.getIntExtra(MediaTypeActivity.EXTRA_TYPE, 0))
        assertEquals(13, page("fengmishuoche")!!.getIntExtra(MediaTypeActivity.EXTRA_TYPE, 0))
        assertEquals(BindCarIdentifyActivity::class.java.name, page("renzheng")!!.component!!.className)
        assertEquals(AccidentRescueActivity::class.java.name, page("daolujiuyuan")!!.component!!.className)
        // The id from the JSON argument becomes the seriesId in the web URL: id 7 gives a URL
        // ending in carPeizhi?seriesId=7.
        val params = page("chexingcanshu", """{"id":"7"}""")!!
        assertTrue(params.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/app/index.html#/carPeizhi?seriesId=7"))
        assertEquals("车型参数配置", params.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertEquals("车型对比", page("chexinduibi", """{"id":"7"}""")!!.getStringExtra(WebViewActivity.EXTRA_TITLE))
        assertEquals("在线客服", page("zaixiankefu")!!.getStringExtra(WebViewActivity.EXTRA_TITLE))
        // vin and dealerCode from the argument land in the URL's vin and toid parameters.
        assertEquals("http://feedback.vendor.example/Page_v2/index.html?#/beforeSuggestion?vin=LVV123&toid=D001",
            page("toushujianyi", """{"vin":"LVV123","dealerCode":"D001"}""")!!.getStringExtra("INTENT_TAG_URL"))
        val coupons = page("youhuikajuan")!!
        assertEquals(WebActivity::class.java.name, coupons.component!!.className)
        // This page starts WebActivity and passes its target as the INTENT_TAG_ACTION extra.
        assertEquals("INTENT_ACTION_COUPON_LIST", coupons.getStringExtra("INTENT_TAG_ACTION"))
    }

    @Test
    fun flutterUtilityCallsAnswerOrActNatively() {
        logIn()
        home()
        // These properties are set before start, and the values asserted below match them, so the
        // started client takes its fix from them.
        System.setProperty("location.province", "四川省"); System.setProperty("location.city", "成都市")
        System.setProperty("location.lat", "30.657"); System.setProperty("location.lng", "104.066")
        locationClient.start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("成都市", ldLocation.value!!.city)
        // getLocation answers with a JSON string of that fix, whose province and lat match the
        // properties set above.
        val location = com.google.gson.JsonParser.parseString(fromFlutter("getLocation", emptyMap()) as String).asJsonObject
        assertEquals("四川省", location["province"].asString)
        assertEquals(30.657, location["lat"].asDouble, 1e-6)

        assertEquals("13800000002", fromFlutter("getPhone", emptyMap()))

        shadowOf(app).clearNextStartedActivities()
        // ACTION_DIAL only opens the dialer with the number filled in, as a tel: URI; it places no
        // call.
        fromFlutter("widget", mapOf("name" to "phone", "argument" to "4008001234"))
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:4008001234", dial.dataString)

        fromFlutter("widget", mapOf("name" to "daohang", "argument" to """{"dealerAddress":"成都市武侯区天府大道1号","lat":30.55,"lng":104.06}"""))
        assertTrue(ShadowDialog.getLatestDialog() is NaviDialog && ShadowDialog.getLatestDialog().isShowing)

        // details with type 3 opens the article screen with id 10 and answers success.
        assertEquals("success", fromFlutter("details", mapOf("type" to 3, "id" to 10)))
        assertEquals(10, shadowOf(app).nextStartedActivity.getIntExtra(MediaDetailArticleLiteActivity.EXTRA_ID, 0))

        // Setting 0 first shows that this pay call, and not an earlier test, moved the type to 2.
        AppKV.getInstance().setWeChatPayType(0)
        fromFlutter("getWxPay", mapOf("argument" to """{"appid":"wx1","noncestr":"n","package":"Sign=WXPay","partnerid":"p","prepayid":"pp","sign":"s","timestamp":"1"}"""))
        assertEquals(2, AppKV.getInstance().weChatPayType)

        // Logged out, getPhone answers success instead of a number.
        logOut()
        assertEquals("success", fromFlutter("getPhone", emptyMap()))
    }

    @Test
    fun aWebCallWithoutAnAddressShowsComingSoonInsteadOfAPage() {
        // Flutter asks for a web page but names no address: the user sees "暂未上线，尽请期待" and no page opens
        logIn()
        home()
        shadowOf(app).clearNextStartedActivities()
        assertEquals("success", fromFlutter("web", emptyMap()))
        MineUi.waitForToast("暂未上线，尽请期待")
        // Null means no activity start was recorded since the clear above.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
