/*
 * Drives ReportActivity through a full report of a post: a reason, a text and a photo picked
 * through the real picture selector. The photo ends up as a stored file on the test backend.
 * ReportTestPhotos stands in for the device's media store. It is registered under
 * MediaStore.AUTHORITY, so the selector's image query returns one row pointing at a file the test
 * writes first. After the picker returns its result, submitting must add exactly one reports row
 * and upload the photo byte for byte. A second test checks the local checks: first a reason, then
 * a text, before anything is sent.
 */
package com.rentetec.xkapp.ui.report

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The device's photo library as the picture selector reads it: one photo, written under target/. */
class ReportTestPhotos : ContentProvider() {
    /**
     * Returning true reports the provider as started.
     */
    override fun onCreate() = true
    /**
     * Only the external images URI gets a row: id 41, the test photo's path, a JPEG MIME type, a
     * 4×3 size and a fixed date added. Any other URI gets an empty cursor with the same columns.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DATE_ADDED))
        if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) cursor.addRow(arrayOf(41L, PHOTO.path, "image/jpeg", 4, 3, 1_700_000_000L))
        return cursor
    }
    /**
     * Writes and type lookups are not used by the selector's reading path, so they do nothing and
     * return null or 0.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * The relative path resolves against the test process's working directory; the report test
         * creates its parent directory before writing.
         */
        val PHOTO = File("target/report-test/evidence.jpg")
    }
}

/** Report a post with a reason, a text and a photo uploaded to OSS (ReportActivity). */
@RunWith(RobolectricTestRunner::class)
class ReportSubmitTest {

    /**
     * Opens the report screen for a media id, a cid and whether the target is a comment.
     */
    private fun openReport(mediaId: Int, cid: Int, isComment: Boolean): ReportActivity {
        val app = RuntimeEnvironment.getApplication()
        // Clearing first makes nextStartedActivity return the intent just fired by startActivity,
        // not one left over from an earlier step.
        shadowOf(app).clearNextStartedActivities()
        ReportActivity.startActivity(app, mediaId, cid, isComment)
        val page = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The reasons load asynchronously; 其他 showing in the list is the sign they arrived.
        waitFor("the reasons") { textsOnScreen(page.vb.recyclerViewReason).contains("其他") }
        return page
    }

    /**
     * Finds the laid-out row containing text.
     */
    private fun RecyclerView.rowWith(text: String): View {
        // Idling the main looper for 50 ms lets the list lay out its rows. Only positions that
        // have a view holder are searched, and first throws if none matches.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        return (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }
            .first { textsOnScreen(it).contains(text) }
    }

    /**
     * Reads the first text inside the latest toast's custom view; the result is null when no toast
     * or no view exists.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { textsOf(it).firstOrNull() }
    /**
     * Collects TextView texts depth-first, in child order.
     */
    private fun textsOf(v: View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun reportsAPostWithAReasonTextAndPhoto() {
        val me = logIn("13800000010")
        ReportTestPhotos.PHOTO.parentFile!!.mkdirs()
        // 600 deterministic bytes give the upload something to compare exactly against.
        ReportTestPhotos.PHOTO.writeBytes(ByteArray(600) { (it * 7).toByte() })
        // Registering under the media store's authority routes the selector's MediaStore queries
        // to ReportTestPhotos.
        Robolectric.setupContentProvider(ReportTestPhotos::class.java, MediaStore.AUTHORITY)
        // Reports media 8 from cid 6 as a post, not a comment; the stored report is later checked
        // for entity 8 and target 6.
        val page = openReport(8, 6, false)

        page.vb.recyclerViewReason.rowWith("其他").performClick()
        page.vb.etContent.setText("盗用了我的照片")
        // The add button in the first image slot starts the picture selector for a result, which
        // the next line captures.
        page.vb.recyclerViewImage.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_add)!!.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, pick.intent).setup().get()
        // The selector's window must hold exactly one ListView; single throws otherwise.
        val list = views(picker.window.decorView).filterIsInstance<ListView>().single()
        // Clicks the first item with id 41, the row the provider returns.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 41)
        // The 完成( button confirms the selection and finishes the picker with its result.
        views(picker.window.decorView).filterIsInstance<android.widget.TextView>().first { it.text.startsWith("完成(") }.performClick()
        assertTrue(picker.isFinishing)
        // Feeds the picker's result code and intent back to the report page, as the system would
        // on return.
        shadowOf(page).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // The row count is taken before submitting, so the wait can require exactly one new
        // report.
        val reports = TestBackend.server.store().table("reports").size
        page.vb.btnSubmit.performClick()
        waitFor("the report sent") { page.isFinishing && TestBackend.server.store().table("reports").size == reports + 1 }
        val sent = TestBackend.server.store().table("reports").last()
        assertEquals(8, server.Store.i(sent, "entity"))
        assertEquals(6, server.Store.i(sent, "target"))
        // The chosen 其他 reason is sent as reason 6.
        assertEquals(6, server.Store.i(sent, "reason"))
        assertEquals("0", server.Store.s(sent, "type"))
        assertEquals("盗用了我的照片", server.Store.s(sent, "note"))
        // The report's cid must be the logged-in user's id returned by logIn.
        assertEquals(me, server.Store.i(sent, "cid"))
        // The uploaded key is the last path segment of imgUrl. It must look like
        // pic_android_….jpg, and the store must hold the same bytes under that key.
        val key = server.Store.s(sent, "imgUrl").substringAfterLast("/")
        assertTrue(key.startsWith("pic_android_") && key.endsWith(".jpg"))
        assertArrayEquals(ReportTestPhotos.PHOTO.readBytes(), TestBackend.server.store().file(key))
        waitFor("the thanks") { toast() == "举报成功" }
    }

    /** The report's checks before sending: a reason, then a text. */
    @Test
    fun aReportNeedsAReasonAndAText() {
        // Opens a comment report, so nothing here depends on a photo or on the media store
        // provider.
        logIn("13800000010")
        val page = openReport(21, 10, true)
        val reports = TestBackend.server.store().table("reports").size
        page.vb.btnSubmit.performClick()
        waitFor("the reason asked for") { toast() == "请选择举报理由" }
        page.vb.recyclerViewReason.rowWith("人身攻击").performClick()
        // The sleep waits longer than ViewClickDelay.SPACE_TIME, so the second tap on the submit
        // button is handled rather than dropped.
        Thread.sleep(com.rentetec.xkapp.ext.ViewClickDelay.SPACE_TIME + 50)
        page.vb.btnSubmit.performClick()
        waitFor("the text asked for") { toast() == "请输入举报内容" }
        // Neither refused submit may reach the server, so the reports table keeps its size.
        assertEquals(reports, TestBackend.server.store().table("reports").size)
    }

    /**
     * Flattens a view tree in pre-order: the view itself, then each child subtree in order.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
}
