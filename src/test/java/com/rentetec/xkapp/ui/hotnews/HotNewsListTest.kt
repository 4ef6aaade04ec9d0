/*
 * Checks the hot-news list reached from a banner, and the article page each post opens.
 * openFromBanner reads a banner row from the test backend's store and parses its pagePath JSON
 * into a BannerInnerLink. It hands that link to BannerInnerLinkUtils.redirect as a tap would, then
 * builds the activity the redirect queued. The first test checks that the list keeps to the
 * banner's news and opens the full article page. The second test inserts a copy of a post with
 * comments closed, so the same tap must open the lite article page.
 */
package com.rentetec.xkapp.ui.hotnews

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailArticleLiteActivity
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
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
import server.Store
import java.time.Duration

/** The hot-news list (HotNewsActivity), opened by a hot-news banner, and the post it leads to. */
@RunWith(RobolectricTestRunner::class)
class HotNewsListTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter that reaches TestBackend.server's store on each use; the second test inserts into
     * it and then expects the app to list that row.
     */
    private val store get() = TestBackend.server.store()

    /** Taps the hot-news banner [bannerId] as the home strip does and builds the list it opens. */
    private fun openFromBanner(bannerId: Int): HotNewsActivity {
        // The !! fails the test at once if the seeded store has no banner with this id.
        val banner = store.byId("banners", bannerId)!!
        // pagePath holds the link as a JSON string, so Gson turns it into the same BannerInnerLink
        // object the app would pass.
        val link = Gson().fromJson(Store.s(banner, "pagePath"), BannerInnerLink::class.java)
        // Emptying the queue first makes nextStartedActivity return the intent the redirect
        // started.
        shadowOf(app).clearNextStartedActivities()
        BannerInnerLinkUtils.redirect(app, link, Store.s(banner, "bannerName"))
        return Robolectric.buildActivity(HotNewsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.rowWith(text: String): View {
        // Advances the main looper 50 ms so rows bound after the data arrived get laid out. Only
        // rows with a bound view holder are searched, and first() throws NoSuchElementException if
        // none of them shows [text].
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
            .first { textsOnScreen(it).contains(text) }
    }

    /**
     * Pops the oldest started intent from the shadow queue; each call consumes one.
     */
    private fun opensNext(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun listsTheBannersHotNewsAndOpensOne() {
        logIn("13800000010")
        val page = openFromBanner(6)
        val list = page.vb.includeRecyclerView.recyclerView
        waitFor("the hot news") { textsOnScreen(list).contains("热点：新能源补贴政策解读") }
        assertEquals("新能源补贴政策解读", page.vb.includeNavBar.tvTitle.text.toString())
        assertFalse(textsOnScreen(list).contains("热点：高速免费通行时间公布")) // another group's news
        // The empty-data placeholder must not show while the news rows are on screen.
        assertFalse(textsOnScreen(page.vb.root).contains("暂无数据"))
        list.rowWith("热点：新能源补贴政策解读").performClick()
        val next = opensNext()
        assertEquals(MediaDetailArticleActivity::class.java.name, next.component!!.className)
        // The post's id must reach the article page as EXTRA_ID; the default 0 would mean it was
        // not passed.
        assertEquals(18, next.getIntExtra(MediaDetailArticleActivity.EXTRA_ID, 0))
    }

    /** A hot-news post closed for comments opens on the plain article page. */
    @Test
    fun aPostClosedForCommentsOpensThePlainArticlePage() {
        logIn("13800000010")
        // deepCopy leaves row 19 in the store untouched. The copy gets a new title, canComment 0
        // and the current time as ct. insert returns the stored row, which carries the id assigned
        // to it.
        val closed = store.byId("media", 19)!!.deepCopy()
        closed.addProperty("title", "热点：冬季轮胎选购提示")
        closed.addProperty("canComment", 0)
        closed.addProperty("ct", System.currentTimeMillis())
        val id = Store.i(store.insert("media", closed), "id")
        val page = openFromBanner(7)
        val list = page.vb.includeRecyclerView.recyclerView
        waitFor("the hot news") { textsOnScreen(list).contains("热点：冬季轮胎选购提示") }
        list.rowWith("热点：冬季轮胎选购提示").performClick()
        val next = opensNext()
        assertEquals(MediaDetailArticleLiteActivity::class.java.name, next.component!!.className)
        // Class.forName gives Class<*>, so the cast to Class<Activity> is unchecked. Building from
        // the intent's class name makes the test use the activity that was actually requested.
        @Suppress("UNCHECKED_CAST")
        val lite = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
                as MediaDetailArticleLiteActivity
        waitFor("the post") { textsOnScreen(lite.vb.root).contains("热点：冬季轮胎选购提示") }
        // Only the title was changed on the copy, so the body still starts with row 19's text.
        assertTrue(textsOnScreen(lite.vb.root).any { it.startsWith("热点：高速免费通行时间公布。这里是正文") })
        // The lite page hides the favourite count.
        assertEquals(View.GONE, lite.vb.includeDetailCount.tvFavorite.visibility)
        // The lite page must receive the id of the inserted copy, not that of row 19.
        assertEquals(id, next.getIntExtra(MediaDetailArticleLiteActivity.EXTRA_ID, 0))
    }
}
