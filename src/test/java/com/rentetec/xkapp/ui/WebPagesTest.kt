/*
 * Checks the static start helpers of the web screens end to end. Each helper is called, started()
 * captures the intent it sends, and that intent builds the activity so its title and the URL its
 * WebView loaded can be read. An empty URL makes WebViewActivity finish. WebActivity.launch picks
 * a list page by action and puts the user's token into the URL. When logged out, the same screen
 * finishes and starts LoginActivity instead.
 */
package com.rentetec.xkapp.ui

import android.content.Intent
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The intent a caller's start call sends. */
    private fun started(start: () -> Unit): Intent {
        // Clearing first ensures the returned intent is the one this start call sent.
        shadowOf(app).clearNextStartedActivities()
        start()
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun anH5PageOpensWithItsTitleOrFullScreen() {
        logIn()
        val url = "https://files.app.example/app/index.html#/carPeizhi?seriesId=3"
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            started { WebViewActivity.startActivity(app, url, "车型参数配置") }).setup().get()
        assertEquals("车型参数配置", page.vb.includeNavBar.tvTitle.text.toString())
        assertEquals(url, shadowOf(page.vb.webView).lastLoadedUrl)

        val full = Robolectric.buildActivity(WebViewFullscreenActivity::class.java,
            started { WebViewFullscreenActivity.startActivity(app, url) }).setup().get()
        assertEquals(url, shadowOf(full.vb.webView).lastLoadedUrl)

        // With an empty URL there is nothing to load, and the page is expected to close at once.
        val nothing = Robolectric.buildActivity(WebViewActivity::class.java,
            started { WebViewActivity.startActivity(app, "", "空") }).setup().get()
        assertTrue(nothing.isFinishing)
    }

    @Test
    fun couponAndOrderListsOpenWithTheUsersTokenOrAskForLogin() {
        logIn()
        val token = AppKV.getInstance().userToken
        val coupons = Robolectric.buildActivity(WebActivity::class.java,
            started { WebActivity.launch(app, action = "INTENT_ACTION_COUPON_LIST") }).setup().get()
        val loaded = shadowOf(coupons.vb.webView).lastLoadedUrl
        // The part after "t=" is not checked, so the test uses contains rather than equals; the
        // URL is the assertion message when it fails.
        assertTrue(loaded, loaded.contains("/app/index.html#/CouponList?1=1&token=$token&t="))

        val orders = Robolectric.buildActivity(WebActivity::class.java,
            started { WebActivity.launch(app, action = "INTENT_ACTION_ORDER_LIST") }).setup().get()
        assertTrue(shadowOf(orders.vb.webView).lastLoadedUrl.contains("#/OrderList?1=1&token=$token&t="))

        logOut()
        val intent = started { WebActivity.launch(app, action = "INTENT_ACTION_ORDER_LIST") }
        // The intent is captured before the queue is cleared, so the next started activity can
        // only be the one the gated page starts.
        shadowOf(app).clearNextStartedActivities()
        val gated = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertTrue(gated.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
