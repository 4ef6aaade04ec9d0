/*
 * Drives the activity detail screen end to end against the test backend. A type-5 banner link is
 * redirected into LohasDetailActivity, and the test checks its header fields and the comment list.
 * It then likes a comment, sends one, copies, reports and deletes through long-press dialogs, and
 * copies the share link. After each action it checks both the store and the visible rows, so a
 * change must reach the server and the screen. The steps depend on their order, because later
 * steps find rows by texts that earlier steps put there.
 */
package com.rentetec.xkapp.ui.lohas

import android.content.ClipboardManager
import android.content.Context
import android.view.inputmethod.EditorInfo
import com.google.gson.JsonObject
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemCommentParentBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.model.BannerInnerLink
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.utils.BannerInnerLinkUtils
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.Store

@RunWith(RobolectricTestRunner::class)
class LohasDetailTest {

    @Test
    fun aType5LinkOpensTheActivityWhereUsersCommentLikeCopyReportAndShare() {
        val db = TestBackend.server.store()
        val me = logIn()
        // Activity 3 is the one the link names below; its mid ties the inserted comment to that
        // activity.
        val lohas = db.byId("lohas", 3)
        val mid = Store.i(lohas, "mid")
        // Someone else's comment on it.
        val other = db.insert("comments", JsonObject().apply {
            addProperty("mid", mid); addProperty("cid", 4); addProperty("content", "报名了，期待！")
            addProperty("target", 0); addProperty("reply", 0); addProperty("ct", System.currentTimeMillis() - 60_000)
            addProperty("fav", 0); addProperty("status", 1)
        })

        // A banner (or push) link of type 5 names the activity.
        val app = RuntimeEnvironment.getApplication()
        BannerInnerLinkUtils.redirect(app, BannerInnerLink(targetId = 3, targetType = BannerInnerLink.TYPE_ACT_DETAIL, url = ""))
        // redirect only starts an intent; building the activity from that intent is what makes the
        // screen live.
        val screen = Robolectric.buildActivity(LohasDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vb = screen.vb
        waitFor("the activity") { vb.tvActTitle.text.toString() == "夏日海边游记" }
        assertEquals("进行中", vb.tvStatus.text.toString())
        assertEquals("厂家活动", vb.tvActType.text.toString())
        assertEquals("活动地点：北京市集合地点待定", vb.tvActAddress.text.toString())
        assertEquals("活动费用：免费", vb.tvActFee.text.toString())
        assertEquals("风光官方", vb.tvCreator.text.toString())
        val lines = screen.texts() // read top down: the title first, then its facts
        // indexOf returns -1 for a missing line, so the range 0 until index fails both when the
        // title is absent and when it comes after the address line.
        assertTrue(lines.toString(), lines.indexOf("夏日海边游记") in 0 until lines.indexOf("活动地点：北京市集合地点待定"))

        // Children that do not bind as a comment row are dropped through runCatching instead of
        // failing the lookup, and only attached children are looked at.
        fun rows() = (0 until vb.recyclerViewComment.childCount)
            .mapNotNull { runCatching { ItemCommentParentBinding.bind(vb.recyclerViewComment.getChildAt(it)) }.getOrNull() }
        // first throws when no row shows the text, so each call follows a wait for that text.
        fun row(text: String) = rows().first { it.tvContent.text.toString() == text }
        waitFor("the comment") { rows().any { it.tvContent.text.toString() == "报名了，期待！" } }

        // Like it.
        row("报名了，期待！").tvLike.performClick()
        // Both the likeComment relation in the store and the count shown on the row must change.
        waitFor("the like") { db.has("likeComment", me, Store.i(other, "id")) && row("报名了，期待！").tvLike.text.toString() == "1" }

        // Comment: sent from the keyboard, then listed.
        vb.includeCommentCreate.etContent.setText("带孩子可以参加吗？")
        // The comment is sent through the keyboard's send action rather than a button.
        vb.includeCommentCreate.etContent.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor("my comment") { rows().any { it.tvContent.text.toString() == "带孩子可以参加吗？" } }
        // single fails unless exactly one comment by the user is on this activity; its id is used
        // later to check the deletion.
        val mine = db.where("comments") { Store.i(it, "mid") == mid && Store.i(it, "cid") == me }.single()
        // The count must be 2, the inserted comment plus the one just sent.
        assertEquals("2", vb.tvCommentCount.text.toString())

        // Long press on the other's comment: copy it, then report it.
        row("报名了，期待！").root.performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnCopy.performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("报名了，期待！", clipboard.primaryClip!!.getItemAt(0).text.toString())
        row("报名了，期待！").root.performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnReport.performClick()
        val report = shadowOf(screen).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, report.component!!.className)

        // Long press on mine: delete it.
        row("带孩子可以参加吗？").root.performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnRemove.performClick()
        // The deletion must be gone from the store, where byId returns null, and from the listed
        // rows.
        waitFor("the deletion") { db.byId("comments", Store.i(mine, "id")) == null && rows().none { it.tvContent.text.toString() == "带孩子可以参加吗？" } }

        // Share: copy the link.
        Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
        // The share tap comes after sleeping 50 ms past ViewClickDelay.SPACE_TIME since the last
        // click.
        vb.includeNavBar.btnAction.performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnCopyLink.performClick()
        // Only the scheme of the copied link is checked.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().startsWith("http"))
    }
}
