/*
 * Follows a past club activity from its detail to its trends list, then to one trend's own screen
 * and to its highlight album. Each screen's texts are checked, and opening the album must count
 * one more view of the thread in the backend. Each next screen is built from the intent the
 * previous tap recorded, so the steps run in order for one logged-in user.
 */
package com.rentetec.xkapp.ui.clublohas

import android.content.Intent
import android.os.Looper
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.ClubLohasTrend
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

/** A past activity's on-site trends, one trend in full, and its highlight album. */
@RunWith(RobolectricTestRunner::class)
class ClubLohasTrendTest {

    @Test
    fun trendsOfAnActivityAndItsHighlightAlbum() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ClubLohasDetailActivity::class.java).putExtra(ClubLohasDetailActivity.EXTRA_LOHAS_ID, 1)
        val detail = Robolectric.buildActivity(ClubLohasDetailActivity::class.java, intent).setup().get()
        // The detail shows its newest trend inline; the wait holds until both the loaded detail
        // and that trend's author are there.
        waitFor("the detail with its newest trend") {
            detail.vm.lohasData.value != null && textsOnScreen(detail.vb.includeItemClubLohasTrend.root).contains("自驾阿杰")
        }

        detail.vb.btnEnter.performClick()
        val trends = Robolectric.buildActivity(ClubLohasTrendListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val rows = trends.vb.includeRecyclerView.recyclerView
        // The adapter count is waited on because the trends arrive from the backend after the
        // screen is built.
        waitFor("both trends of the activity") { rows.adapter!!.itemCount == 2 }
        assertTrue(textsOnScreen(rows).containsAll(listOf("自驾阿杰", "活动现场很热闹，大家玩得很开心！")))
        // Trend times are shown relative to now; one of them must begin with 昨天.
        assertTrue(textsOnScreen(rows).any { it.startsWith("昨天") })

        rows.scrollToPosition(1)
        // Idles the main looper after scrolling so the holder at position 1 is laid out before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        // The trend travels whole as a Serializable extra, so its nickname is read from the intent
        // before the screen is built.
        assertEquals("露营小七", (next.getSerializableExtra(ClubLohasTrendDetailActivity.EXTRA_TREND_ITEM) as ClubLohasTrend).nickname)
        val trend = Robolectric.buildActivity(ClubLohasTrendDetailActivity::class.java, next).setup().get()
        assertEquals("露营小七", trend.vb.includeNavBar.tvName.text.toString())
        assertEquals(3, trend.vb.includeRecyclerView.recyclerView.adapter!!.itemCount) // its text and two photos
        assertTrue(trend.texts().contains("活动现场很热闹，大家玩得很开心！"))

        // Reads the thread's view count before the album opens; the last assertion expects exactly
        // one more.
        val seen = Store.i(TestBackend.server.store().byId("clubThreads", 1), "views")
        detail.vb.ivHighlight.performClick()
        val album = Robolectric.buildActivity(ClubLohasHighlightActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        waitFor("the album") { album.vb.includeNavBar.tvTitle.text.toString() == "成都车友会活动第 花絮1" }
        // The album's body reaches the WebView through loadDataWithBaseURL, and the shadow keeps
        // the data of the last such call.
        assertTrue(shadowOf(album.vb.webView).lastLoadDataWithBaseURL.data.contains("<p>活动现场很热闹，大家玩得很开心！</p>"))
        assertEquals(seen + 1, Store.i(TestBackend.server.store().byId("clubThreads", 1), "views"))
    }
}
