/*
 * Tests the user's own club activity pages: the joined, want-to-go and my-comments tabs, deleting
 * a comment, and refreshing the want-to-go list. Each test seeds the backend store directly for
 * its own user, opens the home page, taps its mine button and builds MyClubLohasActivity from the
 * started intent. Each tab is a MyClubLohasFragment told apart by its MY_CLUB_LOHAS_STATE
 * argument, 0, 1 and 2 in tab order. Tabs are switched by tapping their label text through tap().
 */
package com.rentetec.xkapp.ui.clublohas

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemClubLohasMyCommentBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.clublohas.fragment.MyClubLohasFragment
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store

/** My club activities: joined, want to go, my comments and deleting one. */
@RunWith(RobolectricTestRunner::class)
class MyClubLohasTest {

    @Test
    fun joinedWantToGoAndMyCommentsWithDelete() {
        // user 6 has signed up for activity 9, wants to go to 3 and commented on 11
        val me = logIn("13800000006")
        val store = TestBackend.server.store()
        // Seeds one sign-up of this user for activity 9, with a people array shaped like the one
        // the sign-up form stores.
        store.insert("clubLohasApplies", JsonParser.parseString(
            """{"cid":$me,"activityId":9,"people":[{"name":"陈六","sex":1,"phone":"13800000006"}],"ct":0}""").asJsonObject)
        store.mark("wantGo", me, 3, true)
        // A comment on mid 51 by this user; the id in the returned record is what the deletion
        // check looks up.
        val comment = store.insert("comments", JsonObject().apply {
            addProperty("mid", 51); addProperty("cid", me); addProperty("content", "带孩子一起去"); addProperty("target", 0)
            addProperty("reply", 0); addProperty("ct", System.currentTimeMillis()); addProperty("fav", 0); addProperty("status", 1)
        })

        val home = Robolectric.buildActivity(ClubLohasActivity::class.java).setup().get()
        home.vb.btnMine.performClick()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val mine = Robolectric.buildActivity(MyClubLohasActivity::class.java, next).setup().get()
        val pages = mine.supportFragmentManager.fragments.filterIsInstance<MyClubLohasFragment>()
        // A local function, so each call finds the fragment for that state again and returns its
        // current RecyclerView.
        fun list(type: Int): RecyclerView = pages.single { it.requireArguments().getInt("MY_CLUB_LOHAS_STATE") == type }.vb.includeRecyclerView.recyclerView

        waitFor("the activity I joined") { textsOnScreen(list(0)).contains("成都车友会活动第9期：城市夜骑") }
        tap(mine.window.decorView, "我想去的")
        waitFor("the one I want to go to") { textsOnScreen(list(1)).contains("绵阳车友会活动第3期：城市夜骑") }
        tap(mine.window.decorView, "我的评论")
        waitFor("my comment") { textsOnScreen(list(2)).containsAll(listOf("带孩子一起去", "绵阳车友会活动第11期：古镇一日游")) }
        // Each of the three tabs holds exactly one row.
        assertEquals(listOf(1, 1, 1), (0..2).map { list(it).adapter!!.itemCount })

        ItemClubLohasMyCommentBinding.bind(list(2).findViewHolderForAdapterPosition(0)!!.itemView).includeNavBar.btnRemoveComment.performClick()
        waitFor("the comment deleted") { store.byId("comments", Store.i(comment, "id")) == null }
        // After the deletion the tab may hide its list or just empty it; either one passes.
        waitFor("and gone from the list") { list(2).visibility == View.GONE || list(2).adapter!!.itemCount == 0 }
    }

    @Test
    fun pullingTheWantToGoListShowsItAnewNotTwice() {
        // Ten activities I want to go to, one more marked elsewhere: after a pull the list has eleven rows, not 10 + 11
        val me = logIn("13800000007")
        val store = TestBackend.server.store()
        (1..10).forEach { store.mark("wantGo", me, it, true) }
        // The finally block removes all eleven marks even when an assertion fails, so user 7's
        // marks do not carry into later tests.
        try {
            val home = Robolectric.buildActivity(ClubLohasActivity::class.java).setup().get()
            home.vb.btnMine.performClick()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            val mine = Robolectric.buildActivity(MyClubLohasActivity::class.java, next).setup().get()
            tap(mine.window.decorView, "我想去的")
            val page = mine.supportFragmentManager.fragments.filterIsInstance<MyClubLohasFragment>()
                .single { it.requireArguments().getInt("MY_CLUB_LOHAS_STATE") == 1 }.vb.includeRecyclerView
            waitFor("the ten I want to go to") { page.recyclerView.adapter!!.itemCount == 10 }
            store.mark("wantGo", me, 11, true)
            page.refreshLayout.autoRefresh()
            // Waits for any change from 10, then asserts 11, so a doubled list of 21 fails here
            // instead of hanging the wait.
            waitFor("the list pulled again") { page.recyclerView.adapter!!.itemCount != 10 }
            assertEquals(11, page.recyclerView.adapter!!.itemCount)
        } finally {
            (1..11).forEach { store.mark("wantGo", me, it, false) }
        }
    }

    /**
     * Depth-first: clicks the first TextView whose text equals the label and stops there, since
     * any() short-circuits; false if no such view exists.
     */
    private fun tap(v: View, text: String): Boolean = when {
        v is TextView && v.text.toString() == text -> v.performClick().let { true }
        v is ViewGroup -> (0 until v.childCount).any { tap(v.getChildAt(it), text) }
        else -> false
    }
}
