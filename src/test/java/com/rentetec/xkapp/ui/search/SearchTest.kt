/*
 * Exercises SearchActivity against the test backend: its hot labels and guessed keywords, search
 * history, input checks, and the post, topic and user result pages. open builds the screen and
 * waits for both keyword boxes to fill. search types a keyword and fires the keyboard's search
 * action. Results appear as a SearchResultFragment in fl_content, whose pager children are found
 * by the tags f0, f1 and f2 for posts, topics and users. Tests that change likes or follows on the
 * server undo them, leaving the shared store as it was.
 */
package com.rentetec.xkapp.ui.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.search.fragment.ContentResultFragment
import com.rentetec.xkapp.ui.search.fragment.SearchResultFragment
import com.rentetec.xkapp.ui.search.fragment.TopicResultFragment
import com.rentetec.xkapp.ui.search.fragment.UserResultFragment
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
import com.rentetec.xkapp.row
import com.rentetec.xkapp.tapText

/** Y: global search (SearchActivity, opened from the Explore header) and its post, topic and user results. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * The store is fetched on every access from the shared test server.
     */
    private val store get() = TestBackend.server.store()

    @Test
    fun hotLabelsAndGuessedKeywordsComeFromTheServerAndRefresh() {
        logIn()
        val screen = open()
        // The hot labels must show in exactly the server's order.
        assertEquals(listOf("自驾游", "改装", "露营", "用车技巧", "摄影", "亲子出行", "保养"), chips(screen.vb.flexboxHot))
        // The first batch holds ten keywords and the second only two, so each refresh moves one
        // batch and then wraps back to the first.
        val first = listOf("露营装备", "自驾路线", "风光580", "保养周期", "油耗", "亲子游", "川藏线", "车载冰箱", "改装", "洗车")
        assertEquals(first, chips(screen.vb.flexboxRecommend))
        screen.vb.btnRefresh.performClick() // the next batch
        waitFor("the next batch") { chips(screen.vb.flexboxRecommend) == listOf("胎压", "新手上路") }
        // The sleep waits longer than ViewClickDelay.SPACE_TIME, so the second tap on the refresh
        // button is handled.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        screen.vb.btnRefresh.performClick() // after the last batch: the first again
        waitFor("the first batch") { chips(screen.vb.flexboxRecommend) == first }

        // a hot label searches posts of that label
        tapText(screen.vb.flexboxHot, "露营")
        // Tapping a hot chip fills the search field with its text and shows post results.
        val posts = content(screen)
        assertEquals("露营", screen.vb.etContent.text.toString())
        // Every post found carries label id 6, the 露营 label.
        assertTrue(posts.all { p -> p.labelEntityList!!.any { it.id == 6 } })
    }

    @Test
    fun searchesAreRememberedNewestFirstAndCanBeCleared() {
        logIn()
        // History is emptied first, so the expected list depends only on this test's searches.
        AppKV.getInstance().searchHistory = ""
        val screen = open()
        search(screen, "油耗")
        search(screen, "露营")
        // Searching 油耗 again moves it to the front without a duplicate: 油耗, 露营, 油耗 becomes 油耗, 露营.
        search(screen, "油耗")
        assertEquals(listOf("油耗", "露营"), chips(screen.vb.flexboxHistory))
        // History is kept as one ||-joined string, so empty pieces are dropped before comparing.
        assertEquals(listOf("油耗", "露营"), AppKV.getInstance().searchHistory.split("||").filter { it.isNotEmpty() })
        // A second screen built from the same storage shows the same history.
        assertEquals(listOf("油耗", "露营"), chips(open().vb.flexboxHistory)) // kept for the next visit

        screen.vb.btnClear.performClick()
        // Clearing empties both the stored string and the chips on screen.
        assertEquals("", AppKV.getInstance().searchHistory)
        assertEquals(emptyList<String>(), chips(screen.vb.flexboxHistory))
    }

    @Test
    fun anEmptyOrIllegalSearchIsRefusedAndNotRemembered() {
        logIn()
        AppKV.getInstance().searchHistory = ""
        val screen = open()
        search(screen, "  ")
        assertEquals("请输入要搜索的内容", toast())
        // A keyword containing % is refused with the illegal-character toast.
        search(screen, "50%")
        assertEquals("无法识别非法字符，请从新输入", toast())
        assertEquals("", AppKV.getInstance().searchHistory)
        // A refused search never adds a result fragment and is never written to history.
        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.fl_content) == null)
    }

    @Test
    fun postResultsCanBeLikedAndTheirAuthorsFollowed() {
        val me = logIn("13800000010")
        val screen = open()
        search(screen, "露营")
        val posts = content(screen)
        assertTrue(posts.isNotEmpty())
        // A post counts as a match when its title or its article list's text contains 露营.
        assertTrue(posts.all { it.title.contains("露营") || it.mediaArticleEntityList.toString().contains("露营") })

        val list = page<ContentResultFragment>(screen, 0).vb.recyclerView
        // Picks the first post by another user, so a follow button applies to it.
        val i = posts.indexOfFirst { it.cid != me }
        val post = posts[i]
        // The row is looked up again on each call, because the adapter may rebind it after a like
        // or follow.
        fun on(id: Int) = row(list, i).findViewById<TextView>(id)!!
        on(R.id.tv_like_count).performClick()
        waitFor("the like") { on(R.id.tv_like_count).isSelected }
        assertTrue(store.has("like", me, post.id))
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        on(R.id.tv_like_count).performClick()
        waitFor("the unlike") { !on(R.id.tv_like_count).isSelected }
        assertFalse(store.has("like", me, post.id))
        assertEquals("关注", on(R.id.tv_follow_status).text.toString())
        on(R.id.tv_follow_status).performClick()
        waitFor("the follow") { store.has("follow", me, post.cid) }
        waitFor("the button") { on(R.id.tv_follow_status).text.toString() == "已关注" }
        // The list has no unfollow, so the follow is removed directly in the store.
        store.mark("follow", me, post.cid, false) // this list offers no unfollow: leave the server's data as it was
    }

    @Test
    fun aSearchWithNoPostsSaysSo() {
        logIn()
        val screen = open()
        search(screen, "潜水艇")
        val results = page<ContentResultFragment>(screen, 0)
        waitFor("the answer") { toast() == "暂无相关内容" }
        // With no posts, the list view is hidden and the toast explains why.
        assertEquals(View.GONE, results.vb.recyclerView.visibility)
    }

    @Test
    fun userResultsCanBeFollowedAndUnfollowed() {
        val me = logIn("13800000010")
        val screen = open()
        search(screen, "露营")
        tapTitle(screen, "用户")
        val users = page<UserResultFragment>(screen, 2)
        waitFor("the users") { users.list.isNotEmpty() }
        // Only one user, 露营小七, matches, and the store checks show it is user 5.
        assertEquals(listOf("露营小七"), users.list.map { it.nickName })
        fun button() = row(users.vb.recyclerView, 0).findViewById<TextView>(R.id.tv_follow_status)!!
        assertEquals("关注", button().text.toString())
        button().performClick()
        waitFor("the follow") { button().text == "取消关注" }
        assertTrue(store.has("follow", me, 5))
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        button().performClick()
        waitFor("the unfollow") { button().text == "关注" }
        assertFalse(store.has("follow", me, 5))
    }

    @Test
    fun topicResultsOpenTheTopic() {
        logIn()
        val screen = open()
        search(screen, "露营")
        tapTitle(screen, "话题")
        val topics = page<TopicResultFragment>(screen, 1)
        waitFor("the topics") { topics.list.isNotEmpty() }
        val names = topics.list.map { it.topic }
        assertTrue(names.all { it.contains("露营") })
        // Tapping 周末去露营 must open its topic detail with topic id 2.
        row(topics.vb.recyclerView, names.indexOf("周末去露营")).performClick()
        val next = app.nextStartedActivity!!
        assertEquals(UserTopicDetailActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra(UserTopicDetailActivity.EXTRA_TOPIC_ID, 0))
    }

    // ------------------------------------------------------------------ helpers

    /** The search screen as SearchActivity.startActivity opens it, with its keyword lists loaded. */
    private fun open(): SearchActivity {
        val screen = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Both boxes load from the server; the wait ends once each has at least one chip.
        waitFor("the hot labels and keywords") { screen.vb.flexboxHot.childCount > 0 && screen.vb.flexboxRecommend.childCount > 0 }
        // Clears recorded activity starts, so a later nextStartedActivity comes from the test's
        // own tap.
        app.clearNextStartedActivities()
        return screen
    }

    /** Types [text] and presses the keyboard's search key. */
    private fun search(screen: SearchActivity, text: String) {
        // Resetting toasts first ensures toast() reports only what this search showed.
        ShadowToast.reset()
        screen.vb.etContent.setText(text)
        // Sends the search IME action to the field as the keyboard would, then idles the main
        // looper so the handler runs.
        screen.vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The posts found, once they have arrived. */
    private fun content(screen: SearchActivity): List<com.rentetec.xkapp.model.Media> {
        val page = page<ContentResultFragment>(screen, 0)
        // The wait keeps reading the same list object it got from the adapter, so this works only
        // while the adapter fills that list in place.
        val posts = (page.vb.recyclerView.adapter as MediaContentListAdapter).dataList
        waitFor("the posts found") { posts.isNotEmpty() }
        return posts
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(screen: SearchActivity, position: Int): T {
        var found: Fragment? = null
        waitFor("result page $position") {
            val results = screen.supportFragmentManager.findFragmentById(R.id.fl_content) as SearchResultFragment?
            found = results?.childFragmentManager?.findFragmentByTag("f$position")
            found?.view != null
        }
        return found as T
    }

    private fun tapTitle(screen: SearchActivity, title: String) {
        // The non-null cast throws if no search has produced results yet.
        val results = screen.supportFragmentManager.findFragmentById(R.id.fl_content) as SearchResultFragment
        tapText(results.vb.magicIndicator, title)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun chips(box: ViewGroup): List<String> = textsOf(box)

    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }


    /** The text of the last toast, shown by Toast.makeText or by a toast with its own view (ToastUtils). */
    private fun toast(): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Standard toasts expose their text directly; otherwise the first text inside a custom
        // toast view is used.
        return ShadowToast.getTextOfLatestToast() ?: ShadowToast.getLatestToast()?.view?.let { textsOf(it).firstOrNull() }
    }
}
