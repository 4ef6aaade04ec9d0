/*
 * Drives the Mine section's list screens against the test backend: each test puts rows into the
 * store (a comment, a like mark, a favourite mark, a vote join), opens the activity with
 * Robolectric, waits until the rows show, then taps views inside a row and checks both the toast
 * and the store. Every row is reached through MineUi.row, which lays the list out tall enough that
 * the row asked for is bound. Tests that mark a seeded post for the user put the marks back in a
 * finally block, so other tests find the store as it was seeded.
 */
package com.rentetec.xkapp.ui.mine

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.texts
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.ui.mine.fragment.ArticleVoteFragment
import com.rentetec.xkapp.ui.mine.fragment.TopicVoteFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Store

/** My comments (MyCommentActivity), likes and favourites (MyMediaActivity), votes (MyVoteActivity). */
@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    /**
     * Binds each row in turn and returns the first position whose texts contain text as a
     * substring, not as an exact match; throws NoSuchElementException when no row has it.
     */
    private fun rowWith(list: RecyclerView, text: String): Int =
        (0 until list.adapter!!.itemCount).first { r -> texts(row(list, r)).any { text in it } }

    /**
     * The tests use data type 1 for the liked posts and 2 for the favourites.
     */
    private fun myMedia(dataType: Int): RecyclerView {
        val page = Robolectric.buildActivity(MyMediaActivity::class.java, Intent(app, MyMediaActivity::class.java)
            .putExtra(MyMediaActivity.EXTRA_DATA_TYPE, dataType)).setup().get()
        // Clears the starts made while the screen was set up, so that a later startedOne sees only
        // what a tap started.
        MineUi.forget()
        return page.vb.includeRecyclerView.recyclerView
    }

    @Test
    fun myCommentsOpenTheirPostAndOneIsDeleted() {
        val uid = logIn()
        // Post 1 is a video, which is why the title tap below expects MediaDetailVideoActivity.
        val post = db.byId("media", 1) // a video
        // The inserted object is kept because the store gives it the id that the deletion check
        // below looks up.
        val comment = db.insert("comments", JsonObject().apply {
            addProperty("mid", 1); addProperty("cid", uid); addProperty("content", "要删除的评论"); addProperty("target", 0)
            addProperty("reply", 0); addProperty("ct", System.currentTimeMillis()); addProperty("fav", 0); addProperty("status", 1)
        })
        // Counts the new comment on the post, as a real comment would.
        Store.add(post, "comment", 1)
        val page = Robolectric.buildActivity(MyCommentActivity::class.java, Intent(app, MyCommentActivity::class.java)).setup().get()
        val list = page.vb.includeRecyclerView.recyclerView
        // Every distinct text of this user's comments, the seeded ones included; the wait passes
        // only once each of them shows in some row.
        val mine = db.where("comments") { i(it, "cid") == uid }.map { s(it, "content") }.distinct()
        waitFor("my comments $mine") { rowTexts(list).containsAll(mine) }

        val at = rowWith(list, "要删除的评论")
        // Forgets earlier starts so that startedOne finds the one made by this tap.
        MineUi.forget()
        tap(row(list, at).findViewById(R.id.tv_media_title))
        // The post is opened with its id in EXTRA_ID; the default 0 makes a missing extra fail the
        // check.
        assertEquals(1, startedOne("the post", MediaDetailVideoActivity::class.java).getIntExtra(MediaDetailVideoActivity.EXTRA_ID, 0))

        tap(row(list, at).findViewById(R.id.btn_delete))
        waitForToast("已删除评论")
        assertEquals(null, db.byId("comments", i(comment, "id")))
        assertTrue("要删除的评论" !in rowTexts(list))
    }

    @Test
    fun postsILikedFollowTheirAuthorAndUnlike() {
        val uid = logIn()
        val post = db.byId("media", 7) // by user 8, whom user 2 does not follow
        val author = i(post, "cid")
        // The like is marked straight in the store so that the post is in the liked list when the
        // screen loads it.
        db.mark("like", uid, 7, true)
        try {
            val list = myMedia(1)
            waitFor("my liked posts") { rowTexts(list).contains(s(post, "title")) }
            val at = rowWith(list, s(post, "title"))
            // A lambda, so that every call looks the view up again in the row as it is bound at
            // that moment.
            val follow = { row(list, at).findViewById<TextView>(R.id.tv_follow_status)!! }
            assertEquals("关注", follow().text.toString())
            tap(follow())
            waitForToast("关注成功")
            assertTrue(db.has("follow", uid, author))
            assertEquals("已关注", follow().text.toString())

            // On a liked post, the like count unlikes it, and the row then leaves the list.
            tap(row(list, at).findViewById(R.id.tv_like_count))
            waitForToast("已取消点赞")
            assertTrue(!db.has("like", uid, 7))
            assertTrue(s(post, "title") !in rowTexts(list))
        } finally {
            db.mark("like", uid, 7, false)
            db.mark("follow", uid, author, false)
        }
    }

    @Test
    fun myFavouritesAndUnfavouriting() {
        val uid = logIn()
        val post = db.byId("media", 4)
        db.mark("collect", uid, 4, true)
        // The favourite count is raised to match the new mark.
        Store.add(post, "collect", 1)
        val list = myMedia(2)
        waitFor("my favourites") { rowTexts(list).contains(s(post, "title")) }
        // The row's button with the text 取消收藏 removes the favourite.
        tap(withText(row(list, rowWith(list, s(post, "title"))), "取消收藏"))
        waitForToast("已取消收藏")
        assertTrue(!db.has("collect", uid, 4))
        assertTrue(s(post, "title") !in rowTexts(list))
    }

    @Test
    fun myVotesOnPostsAndOnTopics() {
        // Uses another user, and makes sure they have at least one topic vote (type 2) by adding
        // one on topic 1 when there is none.
        val uid = logIn("13800000004")
        if (db.where("voteJoins") { i(it, "cid") == uid && i(it, "type") == 2 }.isEmpty()) {
            db.insert("voteJoins", JsonObject().apply {
                addProperty("cid", uid); addProperty("voteId", 1); addProperty("type", 2); addProperty("target", 1)
                addProperty("ct", System.currentTimeMillis())
            })
        }
        val page = Robolectric.buildActivity(MyVoteActivity::class.java, Intent(app, MyVoteActivity::class.java)).setup().get()
        // The fragments exist only once the pager shows them, so this idles and polls the fragment
        // manager until a fragment of the wanted kind has a view holding recycler_view.
        fun list(topics: Boolean): RecyclerView {
            var l: RecyclerView? = null
            waitFor("the list") {
                MineUi.idle()
                l = page.supportFragmentManager.fragments
                    .firstOrNull { if (topics) it is TopicVoteFragment else it is ArticleVoteFragment }?.view?.findViewById(R.id.recycler_view)
                l != null
            }
            return l!!
        }
        // Joins of type 1 are votes on posts; their target is a media id, so the expected texts
        // are those posts' titles.
        val posts = db.where("voteJoins") { i(it, "cid") == uid && i(it, "type") == 1 }.map { s(db.byId("media", i(it, "target")), "title") }
        val articles = list(topics = false)
        waitFor("my post votes $posts") { rowTexts(articles).containsAll(posts) }

        // Tapping the tab title brings up the topic votes' fragment, which list(topics = true)
        // then waits for.
        tap(withText(page.vb.magicIndicator, "话题投票"))
        val topics = db.where("voteJoins") { i(it, "cid") == uid && i(it, "type") == 2 }.map { s(db.byId("topics", i(it, "target")), "topic") }
        val topicList = list(topics = true)
        waitFor("my topic votes $topics") { rowTexts(topicList).containsAll(topics) }
        // No post title appears in the topic list: the two kinds of vote are listed apart.
        assertTrue(rowTexts(topicList).none { it in posts })
    }
}
