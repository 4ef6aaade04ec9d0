/*
 * Tests the daily sign-in page and the coin history against the test backend store. A user's coins
 * are the sum of fmb over their fmbLog rows. The sign-in tests first delete seed user 7's sign row
 * for today, so the page opens in its unsigned state. One test checks that signing in adds one
 * sign row and one coin. Another sets profileDone to false on the users row and follows each task
 * shortcut to the screen it starts. The history test opens FmbLogActivity with the coin total as
 * an extra, then checks the list, its order and the two nav bar links.
 */
package com.rentetec.xkapp.ui.profile

import android.content.Intent
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.WebActivity
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.i
import com.rentetec.xkapp.ui.mine.MineUi.rowTexts
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.publish.PublishActivity
import com.rentetec.xkapp.waitFor
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Daily sign-in and tasks (SignActivity), FMB-coin history (FmbLogActivity). */
@RunWith(RobolectricTestRunner::class)
class SignAndCoinsTest {

    /**
     * Sum of fmb over the user's fmbLog rows; 0 when there are none.
     */
    private fun coins(uid: Int) = db.where("fmbLog") { i(it, "cid") == uid }.sumOf { i(it, "fmb") }

    /** Seed user 7, not signed in today (the day's sign-in is taken back if a test made one). */
    private fun unsignedUser(): Int {
        val uid = logIn("13800000007")
        // LocalDate.now().toString() gives yyyy-MM-dd in the default time zone, and the cd column
        // is compared as that text.
        db.table("signs").removeIf { i(it, "cid") == uid && s(it, "cd") == LocalDate.now().toString() }
        return uid
    }

    private fun openSign(): SignActivity {
        val page = Robolectric.buildActivity(SignActivity::class.java, Intent(app, SignActivity::class.java)).setup().get()
        // Both texts are empty until the page's data arrives, so the assertions below wait for
        // them.
        waitFor("the sign-in page") { page.vb.btnSign.text.isNotEmpty() && page.vb.tvTask1.text.isNotEmpty() }
        // Clears earlier launches so startedOne reads only the next tap's intent.
        MineUi.forget()
        return page
    }

    @Test
    fun signsInForTodaysRewardAndTheTaskListFollows() {
        val uid = unsignedUser()
        val before = coins(uid)
        val page = openSign()
        // With no signing streak, today's reward shows as +1.
        assertEquals("签到 +1", page.vb.btnSign.text.toString()) // no streak: day 1
        assertEquals("去完成", page.vb.btnAction1.text.toString())
        assertTrue(page.vb.tvFmbCount.text.toString().contains("$before"))
        assertTrue(page.vb.tvTask2.text.toString().startsWith("每日点赞"))

        tap(page.vb.btnSign)
        waitForToast("签到成功")
        // Exactly one sign row for today, and the coin total rises by exactly one.
        assertTrue(db.where("signs") { i(it, "cid") == uid && s(it, "cd") == LocalDate.now().toString() }.size == 1)
        assertEquals(before + 1, coins(uid))
        waitFor("the signed state") { page.vb.btnSign.text.toString() == "已签到" }
        // Once signed, the button shows 已签到 and is disabled, and the first task reads 已完成.
        assertFalse(page.vb.btnSign.isEnabled)
        assertEquals("已完成", page.vb.btnAction1.text.toString())
        assertTrue(page.vb.tvFmbCount.text.toString().contains("${before + 1}"))
    }

    @Test
    fun taskShortcutsLeadToBrowsingEditingPublishingAndTheMall() {
        val uid = unsignedUser()
        val me = db.byId("users", uid)
        // Sets profileDone to false on the stored row so the 完善信息 task is offered; finally removes
        // the key again.
        me.addProperty("profileDone", false) // a profile not yet completed
        try {
            var page = openSign()
            assertTrue(page.vb.btnAction5.isEnabled)
            tap(page.vb.btnAction5) // 完善信息
            startedOne("complete the profile", ProfileEditActivity::class.java)
            // 完善信息 leaves the sign page open, while 集赞 finishes it, so the page is opened again
            // for each later shortcut.
            assertFalse(page.isFinishing)
            tap(page.vb.btnAction6) // 集赞
            startedOne("collect likes", PublishActivity::class.java)
            assertTrue(page.isFinishing)

            page = openSign()
            tap(page.vb.btnAction2) // 每日点赞
            // 每日点赞 opens MainActivity on tab index 0, and the mall button opens it on index 2; a
            // missing extra would read -1.
            assertEquals(0, startedOne("likes", MainActivity::class.java).getIntExtra(MainActivity.EXTRA_TAB_INDEX, -1))

            page = openSign()
            tap(page.vb.btnFmMall)
            assertEquals(2, startedOne("the mall", MainActivity::class.java).getIntExtra(MainActivity.EXTRA_TAB_INDEX, -1))
            assertTrue(page.isFinishing)
        } finally {
            me.remove("profileDone")
        }
    }

    @Test
    fun coinHistoryListsMyCoinsWithRulesAndMallPages() {
        val uid = logIn()
        val page = Robolectric.buildActivity(FmbLogActivity::class.java, Intent(app, FmbLogActivity::class.java)
            .putExtra(FmbLogActivity.EXTRA_FMB_COUNT, coins(uid))).setup().get()
        assertEquals("${coins(uid)}", page.vb.tvFmbCount.text.toString())
        val logs = db.where("fmbLog") { i(it, "cid") == uid }
        waitFor("my coin history") { rowTexts(page.vb.recyclerView).containsAll(logs.map { s(it, "happenName") }) }
        // Newest by fmbDate compared as text; the list must show its happenName in row 0.
        val first = logs.maxBy { s(it, "fmbDate") } // newest first
        assertTrue(s(first, "happenName") in MineUi.texts(MineUi.row(page.vb.recyclerView, 0)))

        MineUi.forget()
        tap(page.vb.includeNavBar.btnFmbRule)
        // The rules link opens WebViewActivity with a URL ending in rule/fengmi.
        assertTrue(startedOne("the rules", WebViewActivity::class.java).getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("rule/fengmi"))
        tap(page.vb.includeNavBar.btnMall)
        // The mall opens WebActivity, read through the literal extra key INTENT_TAG_URL.
        assertEquals("https://club.app.example/fanMoney", startedOne("the mall", WebActivity::class.java).getStringExtra("INTENT_TAG_URL"))
    }
}
