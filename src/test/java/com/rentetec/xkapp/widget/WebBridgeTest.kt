/*
 * Robolectric tests of the JavaScript bridge in WebActivity. openPage starts the screen through
 * WebActivity.launch, builds it from the started intent and reports the page as loaded so the
 * bridge is set up. pageCalls then invokes the native interface's send method as the page's script
 * would, and lastScript reads what the app evaluated back in the page. The tests check the
 * answers, started intents, clipboard, stored values and toasts that each call leads to, and the
 * WebView's file-access and mixed-content settings.
 */
package com.rentetec.xkapp.widget

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.util.Base64
import com.google.gson.JsonObject
import com.rentetec.xkapp.R
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.ui.dialog.ShareGameDialog
import java.io.ByteArrayOutputStream
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.TextView
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.NearbyServiceStoreActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A page opened in the app's web screen (as WebActivity.launch starts it), loaded. */
    private fun openPage(url: String): WebActivity {
        shadowOf(app).clearNextStartedActivities()
        WebActivity.launch(app, url)
        val screen = Robolectric.buildActivity(WebActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val web = screen.vb.webView
        // The shadow WebView loads nothing, so onPageFinished is called by hand to run what the
        // app does on load.
        shadowOf(web).webViewClient.onPageFinished(web, url) // the page has loaded: the bridge script goes in
        return screen
    }

    /** A call of the page's bridge script (callHandler) as it reaches the native side. */
    private fun WebActivity.pageCalls(handler: String, data: String = "") {
        // Gets the object registered as WebViewJavascriptBridgeNative and calls its send method by
        // reflection with the handler name, its data and the callback id cb_1.
        val native = shadowOf(vb.webView).getJavascriptInterface("WebViewJavascriptBridgeNative")
        native.javaClass.getMethod("send", String::class.java, String::class.java, String::class.java)
            .invoke(native, handler, data, "cb_1")
        // Idles the main looper so whatever the bridge posts has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The latest script the app ran in the page (its calls and answers to the page). */
    private fun WebActivity.lastScript(): String? = shadowOf(vb.webView).lastEvaluatedJavascript

    private fun toast(): String? {
        val t = ShadowToast.getLatestToast() ?: return null
        fun find(v: View?): String? = when (v) {
            is TextView -> v.text.toString()
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Unlike the helper in SettingsTest, an empty shadow text also falls through to the search
        // of the toast's view.
        return ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: find(t.view)
    }

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun aPagesCallsReachTheAppAndTheAnswersGoBack() {
        logIn()
        // Cleared so the wait below passes only once a new FM token has been fetched and stored.
        AppKV.getInstance().setFmToken("")
        val page = openPage("https://h5.vendor.example/activity/8")

        page.pageCalls("getUserTel")
        // The answer calls _invoke with the handler name plus Complete, the value (here the
        // logged-in user's number) and the callback id native_1.
        assertEquals("WebViewJavascriptBridge._invoke(\"getUserTelComplete\",\"13800000002\",\"native_1\");", page.lastScript())

        page.pageCalls("getFMToken")
        waitFor("the FM token") { AppKV.getInstance().fmToken.isNotEmpty() }
        val token = AppKV.getInstance().fmToken
        // The token is passed as the failure message, so a wrong token shows in the report.
        assertTrue(token, token.startsWith("fm")) // the one the server issued to this user
        waitFor("the answer") { page.lastScript()!!.contains("\"getFMTokenComplete\",\"$token\"") }

        page.pageCalls("copyText", """{"text":"FM2024"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("FM2024", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Cleared so each nextStarted below reads the intent of the call just made.
        shadowOf(app).clearNextStartedActivities()
        page.pageCalls("openNearbyStore")
        assertEquals(NearbyServiceStoreActivity::class.java.name, nextStarted().component!!.className)
        page.pageCalls("openLoginPage")
        assertEquals(LoginActivity::class.java.name, nextStarted().component!!.className)
        page.pageCalls("openOrderPage")
        // The order page is recognised by its action extra rather than by its class.
        assertEquals("INTENT_ACTION_ORDER_LIST", nextStarted().getStringExtra("INTENT_TAG_ACTION"))

        page.pageCalls("closePage")
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPageGivesFilePagesNoOtherOriginsAndLoadsNoInsecureScripts() {
        val settings = openPage("https://h5.vendor.example/activity/8").vb.webView.settings
        assertFalse(settings.allowUniversalAccessFromFileURLs)
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.mixedContentMode)
    }

    @Test
    fun aPagesGameImageIsSharedToWeChatByEitherButton() {
        com.blankj.utilcode.util.Utils.init(app) // the dialog opens over the top activity
        logIn()
        val page = openPage("https://h5.vendor.example/game/8")
        // Installs the package com.tencent.mm with one signature, so the app sees that client as
        // present.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("3082"))
        })
        // A 60x80 bitmap compressed as JPEG at quality 90, sent as a data URL whose Base64 has no
        // line breaks (NO_WRAP).
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val data = JsonObject().apply { addProperty("base64", "data:image/jpeg;base64," + Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP)) }
        for (button in listOf(R.id.btn_wechat, R.id.btn_wechat_circle)) {
            // Cleared each round so the wait below only sees the send made by this button.
            ShadowLog.clear()
            page.pageCalls("shareGames", data.toString())
            val dialog = ShadowDialog.getLatestDialog() as ShareGameDialog
            // Waits past the click delay before tapping, as each round taps a new dialog right
            // after the last round's tap.
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            dialog.findViewById<View>(button)!!.performClick() // the dialog's picture goes to WeChat
            // The round passes on a log line tagged MicroMsg.SDK whose message starts with
            // sendReq.
            waitFor("the picture handed to the WeChat SDK") {
                ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") && it.msg.startsWith("sendReq") }
            }
        }
    }

    @Test
    fun aPagesPaymentGoesToAlipayAndItsAnswerBackOrAFaultyOrderIsRefused() {
        logIn()
        val page = openPage("https://h5.vendor.example/mall/order/5")
        page.pageCalls("aliPay", """{"orderInfo":"app_id=2021&biz_content=%7B%22out_trade_no%22%3A%225%22%7D&sign=x"}""")
        waitFor("Alipay's answer to the page") { page.lastScript().orEmpty().contains("aliPayComplete") }
        // The answer script has to carry 6001; the script itself is the failure message.
        assertTrue(page.lastScript(), page.lastScript()!!.contains("6001"))

        AppKV.getInstance().setWeChatPayType(0)
        page.pageCalls("wxPay", """{"appid":"wx1","noncestr":"n","package":"Sign=WXPay","partnerid":"p","prepayid":"pp","sign":"s","timestamp":"1"}""")
        // A complete WeChat pay request sets the stored pay type from 0 to 1.
        assertEquals(1, AppKV.getInstance().weChatPayType)
        page.pageCalls("wxPay", """{"appid":"wx1"}""")
        // A request with only appid puts the pay type back to 0 and ends with a refusal toast.
        assertEquals(0, AppKV.getInstance().weChatPayType)
        waitFor("the refusal") { toast().orEmpty().startsWith("发起支付失败") }
    }
}
