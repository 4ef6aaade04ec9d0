/*
 * Robolectric tests drive the Q&A page under the Explore tab of MainActivity against the test
 * backend and compare what it shows with rows in the server's Store. Each test logs in or out
 * first, then opens the page through openQaTab, which builds MainActivity, taps the "问答" label and
 * polls until the Q&A fragment is resumed. Lists, counts and the follow toggle are read from the
 * fragment's views. Taps that open other screens are checked through the shadow application's
 * queue of started intents, which is cleared before the taps so each read returns that tap's
 * intent.
 */
package com.rentetec.xkapp.ui.main.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemQaBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.ui.mediatype.MediaTypeActivity
import com.rentetec.xkapp.ui.profile.ProfileActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.Store
import com.rentetec.xkapp.tapText
import com.rentetec.xkapp.ui.mine.MineUi

@RunWith(RobolectricTestRunner::class)
class QaHomeTest {

    /** Home → Explore's "问答" tab, as a person taps it; the Q&A page once it is shown. */
    private fun openQaTab(): ExploreQAFragment {
        // setup() runs the activity through create, start and resume, so its fragment manager
        // already holds the Explore fragment; single() fails if there are none or several.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val explore = home.supportFragmentManager.fragments.filterIsInstance<ExploreFragment>().single()
        // The tab is picked by its visible label, as a person would tap it, and the switch
        // finishes asynchronously.
        tapText(explore.vb.magicIndicator, "问答")
        var qa: ExploreQAFragment? = null
        // qa is reassigned on every poll, so the value returned is the one seen by the check that
        // passed.
        waitFor("the Q&A page") {
            qa = explore.childFragmentManager.fragments.filterIsInstance<ExploreQAFragment>().firstOrNull()
            qa?.isResumed == true
        }
        return qa!!
    }

    @Test
    fun showsHotQuestionsCountsAndArticlesAndFollowsAnAsker() {
        val db = TestBackend.server.store()
        val me = logIn()
        val vb = openQaTab().vb
        // Questions are the qa rows with types 1, and the two count buttons below are checked
        // against this list.
        val questions = db.where("qa") { Store.i(it, "types") == 1 }
        // Both the question rows and the car-bible adapter must have content before either is
        // read.
        waitFor("hot questions and articles") {
            vb.recyclerView.childCount > 0 && (vb.recyclerViewCarBible.adapter?.itemCount ?: 0) > 0
        }
        // Child 0 is the top row on screen, expected to be the hottest, most-read question.
        val top = ItemQaBinding.bind(vb.recyclerView.getChildAt(0))
        assertEquals("第一次跑高速有什么要注意的？", top.tvContent.text.toString()) // hot, most read
        assertFalse(top.tvContentImg.isShown) // it has no pictures
        // The answer-user line is expected exactly when some types-2 row with pid 2 was written by
        // a user whose staff flag is 1.
        val official = db.where("qa") { Store.i(it, "types") == 2 && Store.i(it, "pid") == 2 }
            .any { Store.i(db.byId("users", Store.i(it, "cid")), "staff") == 1 }
        assertEquals(official, top.tvAnswerUser.isShown)
        // If the store held 8 questions of which 3 have accept 1, the buttons would read "8" and
        // "3".
        assertEquals(questions.size.toString(), vb.btnAsk.text.toString())
        assertEquals(questions.count { Store.i(it, "accept") == 1 }.toString(), vb.btnAccept.text.toString())
        assertTrue(textsOnScreen(vb.recyclerViewCarBible).contains("用车宝典：胎压怎么看"))

        // Follow the asker of a row not followed yet, then take it back (a changed row is drawn anew).
        fun rows() = (0 until vb.recyclerView.childCount).map { ItemQaBinding.bind(vb.recyclerView.getChildAt(it)) }
        // The row is remembered by its content text rather than by its binding, because a changed
        // row is bound anew; followButton finds it again on every call.
        val content = rows().first { it.includePosterHeader.tvFollowStatus.text.toString() == "关注" }.tvContent.text.toString()
        fun followButton() = rows().first { it.tvContent.text.toString() == content }.includePosterHeader.tvFollowStatus
        // single() requires that content to match exactly one qa row, whose cid is the asker.
        val asker = Store.i(db.where("qa") { Store.s(it, "content") == content }.single(), "cid")
        followButton().performClick()
        waitFor("the follow") { followButton().text.toString() == "已关注" }
        assertTrue(db.has("follow", me, asker))

        // Sleeping 50 ms past ViewClickDelay.SPACE_TIME puts the second tap on the same button
        // outside that spacing window.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        followButton().performClick()
        waitFor("the unfollow") { followButton().text.toString() == "关注" }
        assertFalse(db.has("follow", me, asker))
    }

    @Test
    fun aRowShowsTheAskersMedalAndCertificationOnlyWhenTheyHaveThem() {
        // 自驾阿杰 (no medal, not certified) gets neither on his row; 小康车友 gets his medal and 汽车达人
        logIn()
        val list = openQaTab().vb.recyclerView
        // Exactly 8 questions are expected, and header searches only indexes 0 to 7.
        waitFor("the questions") { (list.adapter?.itemCount ?: 0) == 8 }
        // firstNotNullOf throws if no row of the eight carries the given content.
        fun header(content: String) = (0 until 8).firstNotNullOf { i ->
            ItemQaBinding.bind(MineUi.row(list, i)).takeIf { it.tvContent.text.toString() == content } }.includePosterHeader
        val plain = header("第一次跑高速有什么要注意的？")
        assertEquals(View.GONE, plain.ivMedal.visibility)
        assertEquals(View.GONE, plain.tvIdentificationStatus.visibility)
        val wearing = header("新车磨合期怎么开？")
        assertEquals(View.VISIBLE, wearing.ivMedal.visibility)
        assertEquals("汽车达人", wearing.tvIdentificationStatus.text.toString())
    }

    @Test
    fun opensMyQuestionsCustomerServiceAndTheCarBible() {
        val server = TestBackend.server
        logIn()
        val qa = openQaTab()
        val app = RuntimeEnvironment.getApplication()
        // Clearing the queue keeps intents started while the page opened out of the reads below.
        shadowOf(app).clearNextStartedActivities()

        // 我的提问 → my profile on its questions tab, listing my questions.
        qa.vb.btnMyQuestion.performClick()
        val profileIntent = shadowOf(app).nextStartedActivity
        // The default 0 means a missing extra fails the check, since the profile must open on tab
        // 2.
        assertEquals(2, profileIntent.getIntExtra(ProfileActivity.EXTRA_CURRENT_TAB, 0))
        // Robolectric does not launch the started activity, so the captured intent is used to
        // build ProfileActivity here.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, profileIntent).setup().get()
        waitFor("my questions") { textsOnScreen(profile.vb.flQa).contains("新车磨合期怎么开？") }

        // 在线客服 → the customer-service page the server's menu names.
        qa.vb.btnCustomerService.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The URL is the server's base URL plus the service page path.
        assertEquals(server.baseUrl() + "/oss/h5/service.html", web.getStringExtra(WebViewActivity.EXTRA_URL))
        assertEquals("在线客服", web.getStringExtra(WebViewActivity.EXTRA_TITLE))

        // The car bible's "more" → its article list (type 10).
        qa.vb.btnBookEnter.performClick()
        // The more button is expected to open MediaTypeActivity for type 10.
        assertEquals(10, shadowOf(app).nextStartedActivity.getIntExtra(MediaTypeActivity.EXTRA_TYPE, 0))
    }

    @Test
    fun askingATechnicianNeedsLogin() {
        // Logging out before the page opens is what sends the technician tap to LoginActivity.
        logOut()
        val qa = openQaTab()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).clearNextStartedActivities()
        qa.vb.btnTechnician.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
