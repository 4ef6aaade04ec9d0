/*
 * Plays the push SDK's part when a notification is tapped and checks which screen each payload
 * opens. tap() broadcasts ACTION_NOTIFICATION_OPENED with the payload as EXTRA_EXTRA, drains the
 * main looper so the receiver runs, and returns the activity that was started, or null. Payloads
 * come in two shapes: a "parm" field holding JSON text with types and pagePath, or a top-level
 * types with a content text. For the plate-progress case the test then opens FlutterActivity and
 * reads back the route message sent to Dart.
 */
package com.rentetec.xkapp.config.jiguang

import android.content.Intent
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.google.gson.JsonObject
import com.rentetec.xkapp.App
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushTapTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Each test has a new Application: the utilities that find the screen in front (ActivityUtils) follow it. */
    @Before
    fun followTheApp() = Utils.init(app)

    /** The push service's broadcast when the user taps a notification sent with these extras. */
    private fun tap(extras: JsonObject): Intent? {
        // Clearing first means the returned intent can only come from this tap, and null means
        // nothing was opened.
        shadowOf(app).clearNextStartedActivities()
        app.sendBroadcast(Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.packageName)
            .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()))
        // The receiver's work runs on the main looper; without idling it, nextStartedActivity
        // would still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The inner object is stringified, so "parm" carries JSON text rather than a nested object.
     * For type 1, pagePath is itself JSON text again.
     */
    private fun parm(types: Int, pagePath: String) = JsonObject().apply {
        addProperty("parm", JsonObject().apply { addProperty("types", types); addProperty("pagePath", pagePath) }.toString())
    }

    @Test
    fun aTappedPushOpensItsInnerLinkPageOrMaintenanceApplication() {
        logIn()
        Robolectric.buildActivity(MainActivity::class.java).setup() // the app is running, its home in front
        // Type 1 with targetId 5 opens the picture detail page with id 5.
        val post = tap(parm(1, """{"targetId":5,"targetType":2,"url":""}"""))
        assertEquals(MediaDetailPictureActivity::class.java.name, post!!.component!!.className)
        assertEquals(5, post.getIntExtra(MediaDetailPictureActivity.EXTRA_ID, 0))

        // Type 3 passes pagePath through unchanged as the web page's URL.
        val h5 = tap(parm(3, "https://h5.vendor.example/activity/8"))
        assertEquals(WebViewActivity::class.java.name, h5!!.component!!.className)
        assertEquals("https://h5.vendor.example/activity/8", h5.getStringExtra(WebViewActivity.EXTRA_URL))

        // A top-level type 28 whose content has a line starting "【车牌号】：". The plate on that line
        // is what later reaches Flutter as the argument.
        val progress = tap(JsonObject().apply {
            addProperty("types", 28)
            addProperty("content", "您的车牌添加有新进度\n【车牌号】：川A12345\n状态：审核通过")
        })
        assertEquals(FlutterActivity::class.java.name, progress!!.component!!.className)
        assertEquals("/ApplyMaintain", progress.getStringExtra(FlutterActivity.EXTRA_PAGE))
        // Setting up FlutterActivity with the tap's intent is what sends the route call; the last
        // call recorded on flutterEngine2's channel is read back.
        Robolectric.buildActivity(FlutterActivity::class.java, progress).setup()
        val route = App.instance.flutterEngine2.dartExecutor.callsToDart("xiaokang.able.com").last()
        assertEquals("route", route.method)
        // The arguments arrive as JSON text, so they are parsed back into an object before name
        // and argument are read.
        val sent = com.google.gson.JsonParser.parseString(route.arguments.toString()).asJsonObject // JSON, plate quoted
        assertEquals("/ApplyMaintain", sent["name"].asString)
        assertEquals("川A12345", sent["argument"].asString)

        val noPlate = tap(JsonObject().apply { addProperty("types", 29); addProperty("content", "您的车牌添加有新进度") })
        assertNull(noPlate) // a progress push without the plate line opens nothing, and the app keeps running
    }
}
