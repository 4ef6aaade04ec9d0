/*
 * Robolectric tests of the Explore tab's community page: its label tabs and the more-labels sheet,
 * the mixed "all" feed, a label feed with paging, likes and follows, and the topic tab. Every test
 * builds MainActivity and waits for the explore home feed. It then selects a pager page by tapping
 * its title in a MagicIndicator and fetches that page's fragment through page(), which waits until
 * the fragment has a view. Expected post ids are computed from TestBackend's store, and started
 * activities are read with next() after the queue is cleared in explore().
 */
package com.rentetec.xkapp.ui.main.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.HotVehicle
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.TopicRanking
import com.rentetec.xkapp.ui.FlutterActivity
import com.rentetec.xkapp.ui.dialog.CommunityLabelDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.main.adapter.CommunityContentListAdapter
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.main.UserTopicDetailActivity
import com.rentetec.xkapp.waitFor
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store
import com.rentetec.xkapp.row
import com.rentetec.xkapp.next
import com.rentetec.xkapp.likeAndFollowThenTakeBack
import com.rentetec.xkapp.tapText

/** D: the Explore tab's community page (label tabs, "all", one label's feed) and its topic page. */
@RunWith(RobolectricTestRunner::class)
class ExploreCommunityTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Re-read on each use, so it always reflects the current server's store.
     */
    private val store get() = TestBackend.server.store()

    @Test
    fun labelTabsAndTheMoreLabelsSheetSwitchTheFeed() {
        logIn()
        val community = community()
        assertEquals(listOf("全部", "热门", "视频", "自驾游", "改装", "露营", "用车技巧", "摄影", "亲子出行", "保养"),
            titles(community.vb.magicIndicator))
        // The retry button is shown only when loading fails, so its absence means the labels
        // arrived.
        assertFalse(community.vb.btnRetry.isShown) // the labels came: nothing to retry

        tapTitle(community.vb.magicIndicator, "露营")
        // "露营" is the sixth title, so it selects pager position 5.
        assertEquals(5, community.vb.viewPager.currentItem)
        val camping = labelPage(community, 5)
        waitFor("the label's posts") { posts(camping).isNotEmpty() }
        // Pager position 5 shows label id 6, one more than the position; the first page holds that
        // label's 5 newest posts.
        assertEquals(newest(labelled = 6).take(5), posts(camping).map { it.id })

        community.vb.btnMoreLabel.performClick()
        val sheet = ShadowDialog.getLatestDialog() as CommunityLabelDialog
        val grid = sheet.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The sheet lists the same 10 labels as the tabs.
        assertEquals(10, grid.adapter!!.itemCount)
        row(grid, 8).performClick() // 亲子出行
        assertFalse(sheet.isShowing)
        // Sheet row 8 selects pager position 8, which shows label id 9.
        assertEquals(8, community.vb.viewPager.currentItem)
        val family = labelPage(community, 8)
        waitFor("the label's posts") { posts(family).isNotEmpty() }
        assertEquals(newest(labelled = 9).take(5), posts(family).map { it.id })
    }

    @Test
    fun communityAllMixesPinnedKocHotTopicsAndVehiclesIntoTheFeed() {
        logIn()
        val community = community()
        // Position 0 is the "all" feed.
        val all = page<ExploreCommunityAllFragment>(community, 0)
        waitFor("the community feed") { feed(all).isNotEmpty() }
        val posts = feed(all).filterIsInstance<Media>()
        assertEquals(13, posts[0].id) // the community's pinned post first
        // 11 posts in total: the pinned one plus a page of 10.
        assertEquals(11, posts.size) // then a page of the feed
        assertTrue(feed(all)[3] is TopicRanking)
        // The hot-topic card sits at row 3 and the hot-vehicle card at row 7, mixed in among the
        // posts.
        assertTrue(feed(all)[7] is HotVehicle)
        assertEquals(listOf(4, 5, 6), all.kocList.map { it.id })
        assertEquals(View.VISIBLE, all.vb.recyclerViewKoc.visibility)

        val hottest = row(all.vb.recyclerView, 3).findViewById<TextView>(R.id.tv_topic_1)!!
        // The topic is looked up by the name shown on the card, to compare its id with the
        // intent's extra.
        val topic = store.first("topics", "topic", hottest.text.toString())
        hottest.performClick()
        next().let {
            assertEquals(UserTopicDetailActivity::class.java.name, it.component!!.className)
            assertEquals(Store.i(topic, "id"), it.getIntExtra(UserTopicDetailActivity.EXTRA_TOPIC_ID, 0))
        }
        row(all.vb.recyclerView, 7).findViewById<View>(R.id.btn_enter)!!.performClick() // the brand mall
        assertEquals("/Shop", next().getStringExtra(FlutterActivity.EXTRA_PAGE))

        row(all.vb.recyclerView, 3).findViewById<View>(R.id.btn_enter)!!.performClick() // all topics
        shadowOf(Looper.getMainLooper()).idle()
        // The "all topics" button moves the parent Explore pager to position 2, once the main
        // looper has run the switch.
        assertEquals(2, explore(community).vb.viewPager.currentItem)
    }

    @Test
    fun aLabelFeedPagesAndLikesAndFollows() {
        val me = logIn("13800000008")
        val community = community()
        tapTitle(community.vb.magicIndicator, "热门")
        val hot = labelPage(community, 1)
        waitFor("the hottest posts") { posts(hot).size == 5 }
        hot.vb.refreshLayout.autoLoadMore()
        waitFor("the next page") { posts(hot).size == 10 }
        // Two pages of 5 with 10 distinct ids, so the second page repeats none of the first.
        assertEquals(10, posts(hot).map { it.id }.toSet().size)

        val post = posts(hot)[0]
        likeAndFollowThenTakeBack(hot.vb.recyclerView, 0, me, post)
    }

    @Test
    fun topicTabListsTopicsToTheEndAndOpensOne() {
        logIn()
        val (activity, explore) = explore()
        tapTitle(explore.vb.magicIndicator, "话题")
        assertEquals(2, explore.vb.viewPager.currentItem)
        val topics = page<ExploreTopicFragment>(explore, 2)
        waitFor("the topics") { topics.list.isNotEmpty() }
        val names = topics.list.map { it.topic }
        assertEquals(listOf("周末去露营", "我的自驾日记"), names.take(2)) // the pinned ones first
        assertTrue(names.containsAll(listOf("新手上路", "用车小妙招", "晒出我的爱车")))
        // one page holds them all: pulling up brings nothing more
        assertTrue(textsOf(topics.vb.refreshLayout).contains("No More Data"))
        // autoLoadMore returns false here, so no further load starts.
        assertFalse(topics.vb.refreshLayout.autoLoadMore())

        row(topics.vb.recyclerView, 1).performClick() // 我的自驾日记
        next().let {
            assertEquals(UserTopicDetailActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra(UserTopicDetailActivity.EXTRA_TOPIC_ID, 0))
        }
        // This test builds its own MainActivity, and it is finished once the test is done.
        activity.finish()
    }

    // ------------------------------------------------------------------ helpers

    /** The home screen with its Explore tab, after the home page has loaded. */
    private fun explore(): Pair<MainActivity, ExploreFragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val explore = activity.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // Waits for the explore home page's list, so later steps start from a loaded screen.
        waitFor("the home feed") { page<ExploreMainFragment>(explore, 0).list.isNotEmpty() }
        // Cleared so that next() returns only what the test's own taps start.
        app.clearNextStartedActivities()
        return activity to explore
    }

    private fun explore(community: ExploreCommunityFragment) = community.parentFragment as ExploreFragment

    /** The community page, reached by a tap on its title, with its label tabs loaded. */
    private fun community(): ExploreCommunityFragment {
        val (_, explore) = explore()
        tapTitle(explore.vb.magicIndicator, "社区")
        // "社区" is the second title, pager position 1.
        assertEquals(1, explore.vb.viewPager.currentItem)
        val community = page<ExploreCommunityFragment>(explore, 1)
        // More than three titles means the label list has come from the server.
        waitFor("the label tabs") { titles(community.vb.magicIndicator).size > 3 }
        return community
    }

    /** The page of a pager (a FragmentStateAdapter keeps it under the tag "f" + its item id). */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> page(parent: Fragment, position: Int): T {
        var found: Fragment? = null
        // The lookup is retried until the fragment exists and has a view, because pager pages are
        // created asynchronously.
        waitFor("page $position") {
            found = parent.childFragmentManager.findFragmentByTag("f$position")
            found?.view != null
        }
        // The cast is unchecked, so a wrong type surfaces as a ClassCastException where the caller
        // uses the result.
        return found as T
    }

    /** The posts a label page shows. */
    private fun posts(page: ExploreCommunityLabelFragment) = (page.vb.recyclerView.adapter as MediaContentListAdapter).dataList

    /** The rows the community "all" page shows: posts, a hot-topic card, a hot-vehicle card. */
    private fun feed(page: ExploreCommunityAllFragment) = (page.vb.recyclerView.adapter as CommunityContentListAdapter).dataList

    /** Ids of the posts with this label, newest first, as the server has them. */
    private fun newest(labelled: Int): List<Int> = store.where("media") { m ->
        Store.i(m, "status") == 1 && Store.i(m, "types") in 1..6 && Store.a(m, "labelIds").any { it.asInt == labelled }
    }.sortedByDescending { Store.l(it, "ct") }.map { Store.i(it, "id") }

    private fun labelPage(community: ExploreCommunityFragment, position: Int): ExploreCommunityLabelFragment = page(community, position)

    private fun titles(indicator: MagicIndicator): List<String> = textsOf(indicator)

    private fun tapTitle(indicator: MagicIndicator, title: String) = tapText(indicator, title)


    /**
     * Collects the text of every TextView below the view, depth first; for an indicator this
     * yields its titles in order.
     */
    private fun textsOf(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }

}
