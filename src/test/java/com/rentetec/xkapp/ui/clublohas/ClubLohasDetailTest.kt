/*
 * Exercises the club activity detail screen against the test backend. It covers what the detail
 * shows, the organiser's phone call, marking and taking back "want to go", and writing, liking,
 * reporting and deleting comments. It also covers sharing by link or to WeChat. Each test logs in,
 * then openDetail builds the activity for an id and waits for its view model to hold the loaded
 * detail before any tap. Effects are checked both in the backend's store and on screen, and toasts
 * are read through toast(), which falls back to the toast's own view when Robolectric has no text
 * for it.
 */
package com.rentetec.xkapp.ui.clublohas

import android.content.ClipboardManager
import android.widget.TextView
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.Store
import com.rentetec.xkapp.row

/** A club activity's detail: what it shows and the organiser's call, "want to go", comments, share. */
@RunWith(RobolectricTestRunner::class)
class ClubLohasDetailTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads the store of the running TestBackend server.
     */
    private val store get() = TestBackend.server.store()

    /** utilcode's Utils keeps the Application it first saw; a phone has just this one. */
    @Before
    fun oneApplication() {
        Utils.init(app)
    }

    /** The detail as the lists open it (ClubLohasDetailActivity.startActivity). */
    private fun openDetail(id: Int): ClubLohasDetailActivity {
        val intent = Intent(app, ClubLohasDetailActivity::class.java).putExtra(ClubLohasDetailActivity.EXTRA_LOHAS_ID, id)
        val detail = Robolectric.buildActivity(ClubLohasDetailActivity::class.java, intent).setup().get()
        // Tests start only after lohasData holds a value, so every tap acts on a loaded detail;
        // the lambda is re-evaluated on each check.
        waitFor("the detail") { detail.vm.lohasData.value != null }
        return detail
    }

    @Test
    fun detailShowsTheActivityAndDialsTheOrganiser() {
        logIn()
        val detail = openDetail(3)
        val a = store.byId("clubLohas", 3)
        // Formats a timestamp field of the store's record in the yyyy.MM.dd pattern the screen
        // texts are expected in, so the expected dates come from the backend data rather than
        // being fixed.
        val day = { k: String -> TimeUtils.millis2String(Store.l(a, k), "yyyy.MM.dd") }
        assertTrue(detail.texts().containsAll(listOf(
            "绵阳车友会活动第3期：城市夜骑", "报名中", "立即报名", "绵阳服务站",
            "报名时间：${day("applyStart")} - ${day("applyEnd")}", "活动时间：${day("timelineStart")} - ${day("timelineEnd")}",
            "活动地点：绵阳市郊营地", "活动费用：每人50元")))
        // the activity service's token, fetched for the logged-in user, goes with the detail
        assertTrue(AppKV.getInstance().fmToken.isNotEmpty())
        // The detail must carry the very token AppKV holds, not just any non-empty value.
        assertEquals(AppKV.getInstance().fmToken, detail.vm.lohasData.value!!.fmToken)

        detail.vb.btnPhoneCall.performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The organiser's number is handed over with ACTION_DIAL, which opens the dialer with the
        // number without placing the call.
        assertEquals("tel:023-68880003", dial.data.toString())
    }

    @Test
    fun wantToGoIsMarkedAndTakenBack() {
        val me = logIn()
        val detail = openDetail(11)
        val people = { detail.vb.includeNavBarGo.tvPeopleNumber.text.toString() }
        // Reads the backend's current holders of the mark for activity 11, so the expected count
        // follows the store rather than a fixed number.
        val fans = { store.holders("wantGo", 11) }
        assertEquals("等${fans().size}人想去", people())

        detail.vb.includeNavBarGo.btnWantGo.performClick()
        waitFor("the mark") { store.has("wantGo", me, 11) }
        // Both the label and zanInfo.myZan must follow the mark: the label reads 等N人想去 with N the
        // holders now, and myZan becomes 1.
        waitFor("the count shown again") { people() == "等${fans().size}人想去" && detail.vm.lohasData.value!!.zanInfo.myZan == 1 }

        // Waits ViewClickDelay.SPACE_TIME plus 50 ms so the second tap on the same button falls
        // outside the click delay of the first.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        detail.vb.includeNavBarGo.btnWantGo.performClick()
        waitFor("the mark taken back") { !store.has("wantGo", me, 11) }
        waitFor("the count shown again") { people() == "等${fans().size}人想去" && detail.vm.lohasData.value!!.zanInfo.myZan == 0 }
    }

    @Test
    fun commentsAreWrittenLikedReportedAndDeleted() {
        val me = logIn()
        val detail = openDetail(7)
        val list = detail.vb.recyclerViewComment
        waitFor("the comment of 自驾阿杰") { texts(list).contains("上次的活动很好玩，这次一定去") }

        // like someone else's comment
        row(list, 0).findViewById<View>(R.id.tv_like)!!.performClick()
        // 25 is the id of the comment in row 0, the same id the report screen receives below; the
        // like is checked in the store by user and comment id.
        waitFor("the like") { store.has("likeComment", me, 25) }
        waitFor("its toast") { toast() == "点赞成功" }

        // report it
        row(list, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnReport.performClick()
        // The long click's dialog starts ReportActivity with the comment's id, 25, under
        // extra_media_id.
        val report = shadowOf(app).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(25, report.getIntExtra("extra_media_id", 0))

        // write one
        detail.vb.includeCommentCreate.etContent.setText("我也报名了，到时见")
        detail.vb.includeCommentCreate.btnSend.performClick()
        waitFor("my comment on the screen") { texts(list).contains("我也报名了，到时见") }
        val mine = store.first("comments", "content", "我也报名了，到时见")
        // For this detail, opened with id 7, the stored comment has mid 47 and cid equal to the
        // user id logIn returned.
        assertEquals(listOf(47, me), listOf(Store.i(mine, "mid"), Store.i(mine, "cid")))

        // delete it
        val pos = detail.commentList.indexOfFirst { (it as? Comment)?.id == Store.i(mine, "id") }
        row(list, pos).performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnRemove.performClick()
        waitFor("my comment gone") { !texts(list).contains("我也报名了，到时见") }
        // Deletion must reach the backend: byId returns null for the removed comment.
        assertEquals(null, store.byId("comments", Store.i(mine, "id")))
    }

    @Test
    fun shareCopiesTheLinkOrHandsTheActivityToWeChat() {
        logIn()
        val detail = openDetail(3)
        // Each call taps share again and returns the newest dialog, so every share option is tried
        // on a fresh dialog.
        val share = {
            detail.vb.includeCommentCreate.btnShare.performClick()
            ShadowDialog.getLatestDialog() as ShareDialog
        }

        share().vb.btnCopyLink.performClick()
        // Only the ending of the first clip item is checked, so the test does not depend on the
        // host part of the link.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.endsWith("share/clubLohas.html?id=3"))
        waitFor("its toast") { toast() == "复制成功" }

        // no WeChat on the phone
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        share().vb.btnWechat.performClick()
        // With no com.tencent.mm package installed, the WeChat button ends in this toast.
        waitFor("the toast") { toast() == "请先下载安装微信" }

        // with WeChat, the web page message goes to the WeChat SDK (which then checks WeChat's signature)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Installing a package under WeChat's package name makes the app see WeChat as present
            // on the phone.
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("3082"))
        })
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        share().vb.btnWechatCircle.performClick()
        // The SDK call is observed only through Robolectric's captured log: a MicroMsg.SDK entry
        // whose message starts with sendReq.
        waitFor("the request handed to the WeChat SDK") {
            ShadowLog.getLogs().any { it.tag.startsWith("MicroMsg.SDK") && it.msg.startsWith("sendReq") }
        }
    }

    /**
     * Short alias for textsOnScreen, used by the comment checks.
     */
    private fun texts(list: RecyclerView) = textsOnScreen(list)

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: (t.view?.let { v -> find(v) })
    }

    /**
     * Depth-first search returning the text of the first TextView found, children in order; null
     * when the tree holds no TextView.
     */
    private fun find(v: View): String? = when (v) {
        is TextView -> v.text?.toString()
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }

}
