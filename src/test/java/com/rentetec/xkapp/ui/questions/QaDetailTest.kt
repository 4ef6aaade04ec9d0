/*
 * Exercises the question-details screen under Robolectric: reading a question with labels and
 * replies, the asker's follow-up, liking and accepting, deleting answers and questions, and
 * sharing. Fixtures are written straight into the server store by `post`. `open` then logs in as a
 * user chosen by mobile number and launches the screen for an id. Checks read both the views and
 * the store's rows, and many wait because loading and server calls finish later. `tap` spaces taps
 * by the click delay. The tests rely on seeded data: questions 1 and 2, their answers, and users
 * with these mobile numbers.
 */
package com.rentetec.xkapp.ui.questions

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemQaDetailsReplyBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareQuestionDialog
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

@RunWith(RobolectricTestRunner::class)
class QaDetailTest {

    /**
     * A getter, so each use asks the running server for its store.
     */
    private val db get() = TestBackend.server.store()

    /** The question screen as a list row opens it, for the user with this mobile. */
    private fun open(id: Int, mobile: String): QuestionDetailsActivity {
        // Login comes first, so the screen loads the question as that user.
        logIn(mobile)
        val app = RuntimeEnvironment.getApplication()
        QuestionDetailsActivity.startActivity(app, id)
        val screen = Robolectric.buildActivity(QuestionDetailsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Non-empty content text marks the question as loaded.
        waitFor("the question") { screen.vb.tvContent1.text.isNotEmpty() }
        return screen
    }

    /**
     * Looks up the user's row by mobile number and returns its `id`, the value stored as `cid` on
     * posts.
     */
    private fun uid(mobile: String) = Store.i(db.first("users", "mobile", mobile), "id")

    /** A question (or, with [pid], an answer to one) of this user, as the server keeps them. */
    private fun post(mobile: String, content: String, pid: Int = 0): Int {
        // Without pid the row gets `types` 1 plus car type, question types and an empty picture
        // list. With pid it gets `types` 2 and the pid instead, the pair the screen reads as an
        // answer to that question.
        val o = JsonObject()
        o.addProperty("types", if (pid == 0) 1 else 2)
        o.addProperty("cid", uid(mobile))
        o.addProperty("content", content)
        // A current time stamp puts the new row after the seeded ones when sorted by creation
        // time.
        o.addProperty("createTime", System.currentTimeMillis())
        o.addProperty("status", 1)
        if (pid == 0) {
            o.addProperty("carType", 1); o.addProperty("questionTypeFirst", 1); o.addProperty("questionType", 11)
            o.add("picUrls", JsonArray())
        } else o.addProperty("pid", pid)
        // Returns the id the store assigned on insert.
        return Store.i(db.insert("qa", o), "id")
    }

    /**
     * Binds only the attached children, so only rows that are laid out are returned.
     */
    private fun replies(screen: QuestionDetailsActivity) = (0 until screen.vb.recyclerView.childCount)
        .map { ItemQaDetailsReplyBinding.bind(screen.vb.recyclerView.getChildAt(it)) }

    /** The text of the last toast (the app's toasts carry their own view). */
    private fun lastToast(): String? {
        // Collects TextView texts depth first; any other view without children yields nothing.
        fun texts(v: View?): List<String> = when (v) {
            is android.widget.TextView -> listOf(v.text.toString())
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Null when no toast was shown. Otherwise the shadow's recorded text is used, falling back
        // to the first text inside the toast's own view.
        return ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() ?: texts(it.view).firstOrNull() }
    }

    private fun tap(view: View) {
        // Waiting longer than ViewClickDelay.SPACE_TIME, with a 50 ms margin, keeps this tap from
        // landing within that interval of the previous one.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        view.performClick()
    }

    @Test
    fun readsAQuestionWithItsLabelsAndReplies() {
        // The test reads `views` from this row again later and expects the server's change to show
        // in it.
        val q = db.byId("qa", 1)
        val views = Store.i(q, "views")
        val screen = open(1, "13800000002")
        val vb = screen.vb
        assertEquals(Store.s(q, "content"), vb.tvContent1.text.toString())
        assertEquals("山路老司机", vb.includePosterHeader.tvName.text.toString())
        assertEquals(listOf("风光580", "油耗"), textsOnScreen(vb.flexboxLabel))
        // Answers to question 1 are rows of `types` 2 with `pid` 1, oldest first, the order the
        // reply list is expected to show.
        val answers = db.where("qa") { Store.i(it, "types") == 2 && Store.i(it, "pid") == 1 }.sortedBy { Store.l(it, "createTime") }
        waitFor("the replies") { replies(screen).size == answers.size }
        assertEquals(answers.map { Store.s(it, "content") }, replies(screen).map { it.tvContent.text.toString() })
        // Opening the screen raises the question's view count by exactly one.
        waitFor("the view to be counted") { Store.i(q, "views") == views + 1 }
    }

    @Test
    fun theAskerFollowsUpWithAnAnswer() {
        val id = post("13800000004", "雨天雨刮器刮不干净怎么办？")
        val screen = open(id, "13800000004")
        val vb = screen.vb
        // For the asker the share button reads 追问.
        assertEquals("追问", vb.includeShare.btnShare.text.toString())
        tap(vb.includeShare.btnShare)
        // The tap hides the share bar; it comes back once the follow-up is sent.
        assertEquals(View.GONE, vb.includeShare.root.visibility)
        vb.includeReply.etContent.setText("换了新雨刮还是一样")
        vb.includeReply.btnSend.performClick()
        waitFor("the answer") { replies(screen).any { it.tvContent.text.toString() == "换了新雨刮还是一样" } }
        // Read after the wait, so the toast raised on sending is already there.
        assertEquals("追评成功", lastToast())
        // The single reply is the asker's own, marked with 追问.
        assertEquals("追问", replies(screen).single().tvIsReply.text.toString())
        assertEquals(View.VISIBLE, vb.includeShare.root.visibility)
        val answer = db.where("qa") { Store.i(it, "pid") == id }.single()
        // The answer is stored under the asker's user id.
        assertEquals(uid("13800000004"), Store.i(answer, "cid"))
    }

    @Test
    fun theAskerAcceptsAndOthersFindItUseful() {
        val id = post("13800000005", "后备箱异响是哪里的问题？")
        val q = db.byId("qa", id)
        // Another user: "有用" likes the question, a second tap takes it back.
        var screen = open(id, "13800000006")
        assertEquals("有用", screen.vb.includeShare.btnSolve.text.toString())
        tap(screen.vb.includeShare.btnSolve)
        // Both the server's like row and the view model's flag must be set before the count is
        // checked.
        waitFor("the like") { db.has("qaLike", uid("13800000006"), id) && screen.vm.qaDetailsData.value?.ifLike == true }
        // The new question starts with no likes, so one like gives 1.
        assertEquals(1, Store.i(q, "likes"))
        tap(screen.vb.includeShare.btnSolve)
        waitFor("the unlike") { !db.has("qaLike", uid("13800000006"), id) }
        // Finished before reopening as the asker, so the next screen is a fresh one.
        screen.finish()

        // The asker: "已解决" accepts; sharing then takes the follow-up's place.
        screen = open(id, "13800000005")
        // The asker sees 已解决 on the same button instead of 有用.
        assertEquals("已解决", screen.vb.includeShare.btnSolve.text.toString())
        tap(screen.vb.includeShare.btnSolve)
        // Accepting sets the row's `accept` to 1.
        waitFor("the accept") { Store.i(q, "accept") == 1 }
        waitFor("the share button") { screen.vb.includeShare.btnShare.text.toString() == "分享" }
    }

    @Test
    fun deletesMyAnswerUnlessAcceptedAndMyQuestion() {
        // My answer on an open question: a tap offers to delete it.
        val open = post("13800000007", "空调出风有异味怎么处理？")
        // An answer by another user, the one who then opens the question.
        val mine = post("13800000008", "清洗一下空调滤芯就好", pid = open)
        var screen = open(open, "13800000008")
        waitFor("the reply") { replies(screen).size == 1 }
        // Tapping one's own answer on an open question brings up a confirmation dialog.
        screen.vb.recyclerView.getChildAt(0).performClick()
        val confirm = ShadowDialog.getLatestDialog() as MessageDialog
        assertEquals("删除该评论", confirm.vb.tvContent.text.toString())
        confirm.vb.btnAction.performClick()
        // The deletion is confirmed by its toast before the store is checked.
        waitFor("the deletion") { lastToast() == "删除成功" }
        assertNull(db.byId("qa", mine))
        screen.finish()

        // On an accepted question it stays: no offer.
        db.byId("qa", open).addProperty("accept", 1)
        // The earlier answer is gone, so this one is again the only reply.
        post("13800000008", "也可以用空调清洗剂", pid = open)
        screen = open(open, "13800000008")
        waitFor("the reply") { replies(screen).size == 1 }
        // Clears recorded dialogs, so a null afterwards shows the tap opened none.
        ShadowDialog.reset()
        screen.vb.recyclerView.getChildAt(0).performClick()
        assertNull(ShadowDialog.getLatestDialog())
        screen.finish()

        // My question: removed from the menu; the list that opened it is told to refresh.
        val q = post("13800000008", "自动挡车怎么正确停车？")
        screen = open(q, "13800000008")
        tap(screen.vb.includeNavBar.btnAction)
        (ShadowDialog.getLatestDialog() as ShareQuestionDialog).vb.btnRemove.performClick()
        waitFor("the question to go") { screen.isFinishing }
        assertNull(db.byId("qa", q))
        // The screen closes with RESULT_OK and a REFRESH_DATA flag set to true.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra(QuestionDetailsActivity.REFRESH_DATA, false))
    }

    @Test
    fun sharesToWeChatAndCopiesTheLink() {
        val q = db.byId("qa", 2)
        // The share count is read first, so each share can be checked as a plus one.
        val shares = Store.i(q, "share")
        val screen = open(2, "13800000003")
        assertEquals("分享", screen.vb.includeShare.btnShare.text.toString())

        // WeChat friend: no WeChat on this phone, so the app says so; the share is counted.
        tap(screen.vb.includeShare.btnShare)
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnWechat.performClick()
        // The test device has no WeChat installed, so the app shows this toast.
        assertEquals("请先下载安装微信", lastToast())
        // The share is counted even though WeChat could not be opened.
        waitFor("the share count") { Store.i(q, "share") == shares + 1 }

        // Copy link: the question's share page is on the clipboard.
        tap(screen.vb.includeShare.btnShare)
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnCopyLink.performClick()
        // `primaryClip!!` fails the test if nothing was copied.
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        // The clip is passed as the message, so a failure shows what was copied.
        assertTrue(clip, clip.endsWith("share/question.html?id=2"))
        assertEquals("复制成功", lastToast())
        waitFor("the share count") { Store.i(q, "share") == shares + 2 }
        // Sharing keeps the details screen open.
        assertFalse(screen.isFinishing)
    }
}
