/*
 * Robolectric tests of UserTopicDetailActivity against TestBackend's store: the topic's header and
 * discussion count, voting in its poll, liking a post and following its author, paging its hottest
 * posts, and the publish button. open() builds the activity with a topic id the way the app does
 * and waits until the title and at least one post are shown. It then clears the started-activity
 * queue, so next() returns what the test's own tap started. Store checks read the same server data
 * the screen loads, so expected counts and orders are computed from it rather than fixed in
 * advance.
 */
package com.rentetec.xkapp.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.main.adapter.MediaContentListAdapter
import com.rentetec.xkapp.ui.publish.PublishActivity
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
import com.rentetec.xkapp.row
import com.rentetec.xkapp.next
import com.rentetec.xkapp.likeAndFollowThenTakeBack

/** A topic's page (as the topic lists open it), its poll, its posts, and publishing into it. */
@RunWith(RobolectricTestRunner::class)
class UserTopicDetailTest {

    private val app get() = shadowOf(RuntimeEnvironment.getApplication())
    /**
     * Re-read on each use, so it always reflects the current server's store.
     */
    private val store get() = TestBackend.server.store()

    @Test
    fun topicShowsItsPostsAndTakesAVoteALikeAndAFollow() {
        // logIn returns the user's id, which is then used to look up the user's vote and to tell
        // other users' posts apart.
        val me = logIn("13800000007")
        val screen = open(2)
        assertEquals("周末去露营", screen.vb.tvTopicTitle.text.toString())
        val inTopic = store.where("media") { m -> Store.i(m, "status") == 1 && Store.a(m, "topicIds").any { it.asInt == 2 } }
        // The count covers only topic 2's media with status 1, rendered as "<n> 讨论".
        assertEquals("${inTopic.size} 讨论", screen.vb.tvDiscussCount.text.toString())
        val posts = (screen.vb.recyclerView.adapter as MediaContentListAdapter).dataList
        assertTrue(posts.map { it.title }.containsAll(listOf("周末露营打卡", "露营装备清单全攻略")))

        // the poll: one of its options
        val options = screen.vb.voteView.findViewById<RecyclerView>(R.id.recycler_view_vote)!!
        assertTrue(screen.texts().contains("露营装备必带什么"))
        val choice = row(options, 1)
        assertEquals("卡式炉", choice.findViewById<TextView>(R.id.tv_content)!!.text.toString())
        choice.performClick()
        // Voting is checked in the store for vote 2 and for option 5, the second option's id.
        waitFor("the vote") { store.has("vote", me, 2) }
        assertTrue(store.has("voteOption", me, 5))
        // With this user as the only voter, the option's count reads "1人".
        waitFor("the vote on screen") { row(options, 1).findViewById<TextView>(R.id.tv_number)!!.text == "1人" }

        // a post of someone else: like it, follow its author
        val i = posts.indexOfFirst { it.cid != me }
        val post = posts[i]
        // The shared helper likes the post and follows its author, then undoes both, so the store
        // is left as it was.
        likeAndFollowThenTakeBack(screen.vb.recyclerView, i, me, post)
    }

    @Test
    fun aTopicOpensOnItsHottestPostsAndLoadsMoreOfThem() {
        logIn()
        // Six copies of media 6 lose their id so the store assigns new ones; they get fav 100 to
        // 105 and belong only to topic 3.
        repeat(6) { n ->
            store.insert("media", store.byId("media", 6).deepCopy().apply {
                remove("id")
                addProperty("title", "话题热帖 $n")
                addProperty("fav", 100 + n)
                add("topicIds", com.google.gson.JsonArray().apply { add(3) })
            })
        }
        val screen = open(3)
        assertTrue(screen.vb.rbHottest.isChecked)
        val posts = (screen.vb.recyclerView.adapter as MediaContentListAdapter).dataList
        // The first page is ordered by fav, highest first: 105 down to 101, that is copies 5 to 1.
        assertEquals((5 downTo 1).map { "话题热帖 $it" }, posts.map { it.title })
        assertFalse(screen.texts().contains("暂无数据"))
        screen.vb.refreshLayout.autoLoadMore() // the next page, still hottest first
        // posts is the adapter's own list, so it grows as page two is appended; copy 0, with the
        // lowest fav of 100, heads the new page at index 5.
        waitFor("the next page") { posts.size == 8 }
        assertEquals("话题热帖 0", posts[5].title)
    }

    @Test
    fun publishingFromATopicPresetsTheTopicAndNeedsLogin() {
        logOut()
        open(1).vb.btnPublishAdd.performClick()
        // For a guest the publish button starts LoginActivity instead of the publish screen.
        assertEquals(LoginActivity::class.java.name, next().component!!.className)

        logIn()
        val screen = open(1)
        screen.vb.btnPublishAdd.performClick()
        val intent = next()
        assertEquals(PublishActivity::class.java.name, intent.component!!.className)
        // The topic is passed to PublishActivity as a serialized Topic whose id matches the topic
        // page.
        assertEquals(1, (intent.getSerializableExtra(PublishActivity.EXTRA_PRESET_TOPIC) as Topic).id)

        val publish = Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get()
        // The preset topic's name shows up in one of the publish screen's text fields.
        waitFor("the post's text") { editTexts(publish.window.decorView).any { it.contains("我的自驾日记") } }
    }

    // ------------------------------------------------------------------ helpers

    /** The topic's page as UserTopicDetailActivity.startActivity opens it, loaded. */
    private fun open(topicId: Int): UserTopicDetailActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), UserTopicDetailActivity::class.java)
            .putExtra(UserTopicDetailActivity.EXTRA_TOPIC_ID, topicId)
        val screen = Robolectric.buildActivity(UserTopicDetailActivity::class.java, intent).setup().get()
        waitFor("the topic and its posts") {
            screen.vb.tvTopicTitle.text.isNotEmpty() && (screen.vb.recyclerView.adapter?.itemCount ?: 0) > 0
        }
        app.clearNextStartedActivities()
        return screen
    }


    /**
     * Collects the text of every EditText below the view, depth first.
     */
    private fun editTexts(view: View): List<String> = when (view) {
        is EditText -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

}
