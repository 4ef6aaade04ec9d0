/*
 * Checks, against the test backend's store, what the profile page of user 3 shows to the logged-in
 * user and what its taps do. The page is built with the user id as an intent extra. The test then
 * compares its works list and its 问答 list with rows queried from db, and toggles a like on one
 * work while watching the like table. Last, it taps the fan count and reads the intent that tap
 * started. MineUi.forget() is called just before that tap, and startedOne then reads what it
 * launched.
 */
package com.rentetec.xkapp.ui.profile

import android.content.Intent
import android.view.View
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.ui.searchuser.FansFollowedActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Another user's profile (ProfileOtherActivity, as an avatar tap opens it). */
@RunWith(RobolectricTestRunner::class)
class OtherProfileTest {

    @Test
    fun showsTheirProfileWorksAndQuestionsAndLikesAWork() {
        // My uid; the like checks below are keyed by it.
        val me = logIn()
        // The profile owner; every db query below filters on this id as the row's cid.
        val them = 3
        val page = Robolectric.buildActivity(ProfileOtherActivity::class.java,
            Intent(app, ProfileOtherActivity::class.java).putExtra(ProfileOtherActivity.EXTRA_USER_ID, them)).setup().get()
        // Polls until the shown nickname equals the users row's nickName, so the profile has
        // loaded before the lists are read.
        waitFor("their profile") { page.vb.tvName.text.toString() == s(db.byId("users", them), "nickName") }

        // Expected works are media rows with cid 3 and status 1, newest first by ct read as a
        // Long. Only the three newest are then required among the rows the list has shown.
        val works = db.where("media") { i(it, "cid") == them && i(it, "status") == 1 }.sortedByDescending { MineUi.s(it, "ct").toLong() }
        val list = page.vb.recyclerViewWorks
        waitFor("their works") { rowTexts(list).containsAll(works.take(3).map { s(it, "title") }) }
        val work = works.first { !db.has("like", me, i(it, "id")) }
        // Adapter position of the row whose texts include the work's title; with two equal titles
        // the earlier position wins.
        val at = (0 until list.adapter!!.itemCount).first { s(work, "title") in MineUi.texts(row(list, it)) }
        assertEquals(View.GONE, row(list, at).findViewById<View>(R.id.btn_remove)!!.visibility) // not mine: no delete
        tap(row(list, at).findViewById(R.id.tv_like_count))
        waitForToast("点赞成功")
        assertTrue(db.has("like", me, i(work, "id")))
        // A second tap on the same row takes the like away again, leaving the like table as it was
        // before the test.
        tap(row(list, at).findViewById(R.id.tv_like_count))
        waitForToast("已取消点赞")
        assertTrue(!db.has("like", me, i(work, "id")))

        tap(withText(page.vb.magicIndicator, "问答"))
        assertEquals(View.VISIBLE, page.vb.flQa.visibility)
        // Only their qa rows with types 1 are expected in the list, compared by content text.
        val questions = db.where("qa") { i(it, "cid") == them && i(it, "types") == 1 }.map { s(it, "content") }
        waitFor("their questions $questions") { rowTexts(page.vb.recyclerViewQa).containsAll(questions) }

        MineUi.forget()
        tap(page.vb.tvFansCount)
        val fans = startedOne("their fans", FansFollowedActivity::class.java)
        // getIntExtra defaults are -1 and 0, so a missing extra fails these equalities instead of
        // passing by chance.
        assertEquals(1, fans.getIntExtra(FansFollowedActivity.EXTRA_TAB_INDEX, -1))
        assertEquals(them, fans.getIntExtra(FansFollowedActivity.EXTRA_OTHER_USER_ID, 0))
    }
}
