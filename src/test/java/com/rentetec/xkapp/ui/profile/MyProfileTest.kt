/*
 * Tests the user's own profile page against the test backend's store: each test opens
 * ProfileActivity on its first tab, waits until the name from the store is shown, then switches
 * tabs by their titles and waits until every expected text shows in the tab's list. Medal, like
 * and delete actions are checked by reading the store objects the app changes, and medal flags are
 * put back in a finally block. The last test exercises WorksListAdapter alone, to check that a
 * click reports the row's current position after a row is inserted above it.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.ui.profile.adapter.WorksListAdapter
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** My own profile page (ProfileActivity, as the Mine tab's header opens it). */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {

    /**
     * The page counts as loaded once the name shown equals the user's nickName in the store.
     */
    private fun openMyProfile(uid: Int): ProfileActivity {
        val page = Robolectric.buildActivity(ProfileActivity::class.java, Intent(app, ProfileActivity::class.java)
            .putExtra(ProfileActivity.EXTRA_CURRENT_TAB, 0)).setup().get()
        waitFor("my profile") { page.vb.tvName.text.toString() == s(db.byId("users", uid), "nickName") }
        return page
    }

    /**
     * Taps the tab whose title text is title in the tab bar.
     */
    private fun tab(page: ProfileActivity, title: String) = tap(withText(page.vb.magicIndicator, title))

    /**
     * Polls until every wanted text shows in some row, and returns the texts of the last poll;
     * with nothing wanted the first poll passes.
     */
    private fun rows(list: RecyclerView, what: String, vararg wanted: String): List<String> {
        var seen = emptyList<String>()
        waitFor("$what: ${wanted.toList()}") { seen = rowTexts(list); wanted.all { it in seen } }
        return seen
    }

    @Test
    fun myProfileShowsMyWorksMedalsQuestionsAndCarClubs() {
        val uid = logIn()
        val page = openMyProfile(uid)
        assertEquals(s(db.byId("users", uid), "notes"), page.vb.tvNotes.text.toString())

        // Only works with status 1 are expected in the list.
        val works = db.where("media") { i(it, "cid") == uid && i(it, "status") == 1 }.map { s(it, "title") }
        rows(page.vb.recyclerViewWorks, "my works", *works.toTypedArray())

        tab(page, "勋章")
        // The medal tab swaps which frame is visible.
        assertEquals(View.VISIBLE, page.vb.flMedal.visibility)
        assertEquals(View.GONE, page.vb.flWorks.visibility)
        // Every medal in the store is listed, owned or not.
        rows(page.vb.recyclerViewMedal, "the medals", *db.table("medals").map { s(it, "medalName") }.toTypedArray())

        tab(page, "问答")
        val questions = db.where("qa") { i(it, "cid") == uid && i(it, "types") == 1 }.map { s(it, "content") }
        // The list check would pass trivially on no questions, so at least one is required.
        assertTrue(questions.isNotEmpty())
        rows(page.vb.recyclerViewQa, "my questions", *questions.toTypedArray())

        tab(page, "车友会")
        // The clubs in which the user is a member.
        val clubs = db.table("carClubs").filter { db.has("clubMember", uid, i(it, "id")) }.map { s(it, "name") }
        assertTrue(clubs.isNotEmpty())
        rows(page.vb.recyclerViewCarClub, "my car clubs", *clubs.toTypedArray())
    }

    @Test
    fun wearAndTakeOffAMedalAndReadAnUnlockCondition() {
        val uid = logIn()
        // These are the store's own objects, so the waits below see the app change their wearFlag;
        // worn keeps the medals worn at the start for the restore in finally.
        val owned = db.where("userMedals") { i(it, "cid") == uid }
        val worn = owned.filter { i(it, "wearFlag") == 1 }.map { i(it, "medalId") }
        try {
            val page = openMyProfile(uid)
            tab(page, "勋章")
            val list = page.vb.recyclerViewMedal
            rows(list, "the medals", "认证车主")
            // The medal's index in the table is used as its row position, so the list must follow
            // the table's order.
            val owner = db.table("medals").indexOfFirst { s(it, "medalName") == "认证车主" } // owned, not worn

            tap(row(list, owner)) // shows its button
            val wear = row(list, owner).findViewById<View>(R.id.btn_action)
            assertEquals("佩戴", (wear as android.widget.TextView).text.toString())
            tap(wear)
            waitFor("the medal worn") { i(owned.first { i(it, "medalId") == 3 }, "wearFlag") == 1 }
            assertTrue(owned.filter { i(it, "medalId") != 3 }.all { i(it, "wearFlag") == 0 }) // one at a time

            // The row's button switches to 取下 once the medal is worn.
            waitFor("the take-off button") { (row(list, owner).findViewById<View>(R.id.btn_action) as android.widget.TextView).text == "取下" }
            tap(row(list, owner).findViewById(R.id.btn_action))
            waitFor("the medal taken off") { i(owned.first { i(it, "medalId") == 3 }, "wearFlag") == 0 }

            // A medal the user has not earned shows its condition in a dialog when tapped.
            val camper = db.table("medals").indexOfFirst { s(it, "medalName") == "露营玩家" } // not owned
            tap(row(list, camper).findViewById(R.id.tv_achieve_condition))
            val dialog = ShadowDialog.getLatestDialog()
            val texts = textsOnScreen(dialog.window!!.decorView)
            assertTrue(texts.toString(), "点亮条件" in texts && "参加3次露营活动" in texts)
        } finally {
            // Puts back each owned medal's wearFlag as it was before the test.
            owned.forEach { it.addProperty("wearFlag", if (i(it, "medalId") in worn) 1 else 0) }
        }
    }

    @Test
    fun likeAndDeleteMyWorkAndMyQuestion() {
        val uid = logIn()
        // A new work copied from media 2, so its shape matches a real one; deepCopy keeps media 2
        // itself unchanged.
        val work = db.insert("media", db.byId("media", 2).deepCopy().apply {
            addProperty("cid", uid); addProperty("title", "要删除的作品"); addProperty("ct", System.currentTimeMillis())
            addProperty("fav", 0)
        })
        // A new question made from qa 8 in the same way, with no likes.
        val question = db.insert("qa", db.byId("qa", 8).deepCopy().apply {
            addProperty("cid", uid); addProperty("content", "要删除的问题"); addProperty("createTime", System.currentTimeMillis())
            addProperty("likes", 0)
        })
        val page = openMyProfile(uid)
        val works = page.vb.recyclerViewWorks
        rows(works, "my new work", "要删除的作品")
        val w = (0 until works.adapter!!.itemCount).first { "要删除的作品" in com.rentetec.xkapp.ui.mine.MineUi.texts(row(works, it)) }

        // The first tap likes the work and the second unlikes it; each is checked as a like mark
        // in the store.
        tap(row(works, w).findViewById(R.id.tv_like_count))
        waitForToast("点赞成功")
        assertTrue(db.has("like", uid, i(work, "id")))
        tap(row(works, w).findViewById(R.id.tv_like_count))
        waitForToast("已取消点赞")
        assertTrue(!db.has("like", uid, i(work, "id")))

        // Removing asks for confirmation in a dialog, whose btn_action confirms.
        tap(row(works, w).findViewById(R.id.btn_remove))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action)) // 确定
        waitForToast("删除成功")
        assertEquals(null, db.byId("media", i(work, "id")))
        assertTrue("要删除的作品" !in rowTexts(works))

        tab(page, "问答")
        val qa = page.vb.recyclerViewQa
        rows(qa, "my new question", "要删除的问题")
        val q = (0 until qa.adapter!!.itemCount).first { "要删除的问题" in com.rentetec.xkapp.ui.mine.MineUi.texts(row(qa, it)) }
        tap(row(qa, q).findViewById(R.id.tv_like_count))
        waitForToast("点赞成功")
        // Likes on questions are kept as qaLike marks.
        assertTrue(db.has("qaLike", uid, i(question, "id")))
        tap(row(qa, q).findViewById(R.id.tv_like_count))
        waitForToast("已取消点赞")
        assertTrue(!db.has("qaLike", uid, i(question, "id")))

        tap(row(qa, q).findViewById(R.id.btn_remove))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_action))
        waitForToast("删除成功")
        assertEquals(null, db.byId("qa", i(question, "id")))
    }

    @Test
    fun aRowInsertedAboveLeavesTheRowsBelowActingOnTheirOwnEntries() {
        // A plain activity hosts the adapter, with no backend involved.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = arrayListOf<Int>()
        val adapter = WorksListAdapter(screen, arrayListOf("2024年", "2023年", "2022年"), actionListener = object : WorksListAdapter.ActionListener {
            override fun onItemClick(position: Int) { clicked += position }
            override fun onLikeClick(position: Int) {}
        })
        val list = RecyclerView(screen).apply { layoutManager = LinearLayoutManager(screen); this.adapter = adapter }
        screen.setContentView(list)
        // Lays the list out at 1080 by 1920; called again after the insert so that rows are bound
        // at their new positions.
        fun layOut() = list.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
        layOut()
        // The list becomes 2025年, 2024年, 2023年, 2022年, so the row at position 2 now holds 2023年; a
        // position kept from the first binding would be 1 and point at 2024年.
        adapter.addSingleData("2025年", 0)
        layOut()
        tap(list.findViewHolderForAdapterPosition(2)!!.itemView)
        assertEquals("2023年", adapter.dataList[clicked.single()])
    }
}
