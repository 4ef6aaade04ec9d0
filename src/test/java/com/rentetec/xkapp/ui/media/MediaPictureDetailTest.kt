/*
 * Drives the picture post page and its full comment sheet under Robolectric against the test
 * backend's store. Each test logs in, seeds posts or comments through MediaSteps, and opens the
 * page with openPicture. It then taps views and waits until both the screen and the store change.
 * Dialogs are fetched with ShadowDialog.getLatestDialog, and the screens a tap starts are read
 * back as intents through nextStarted. Comment rows are looked up again by their text before every
 * tap, since a list update can rebind them.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.ui.media.MediaSteps.app
import com.rentetec.xkapp.ui.media.MediaSteps.opened
import com.rentetec.xkapp.ui.media.MediaSteps.nextStarted
import com.rentetec.xkapp.ui.media.MediaSteps.settle
import com.rentetec.xkapp.ui.media.MediaSteps.afterTapDelay
import com.rentetec.xkapp.ui.media.MediaSteps.rowWith
import com.rentetec.xkapp.ui.media.MediaSteps.texts
import com.rentetec.xkapp.ui.media.MediaSteps.waitForText
import com.rentetec.xkapp.ui.media.MediaSteps.store
import com.rentetec.xkapp.ui.media.MediaSteps.post
import com.rentetec.xkapp.ui.media.MediaSteps.waitForToast
import com.rentetec.xkapp.ui.media.MediaSteps.addComment
import com.rentetec.xkapp.ui.media.MediaSteps.addPicturePost
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.model.Comment
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.dialog.CommentDialog
import com.rentetec.xkapp.ui.dialog.MessageDialog
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.dialog.ShareReplyDialog
import com.rentetec.xkapp.ui.report.ReportActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The picture page (MediaDetailPictureActivity) and its full comment sheet (CommentDialog). */
@RunWith(RobolectricTestRunner::class)
class MediaPictureDetailTest {

    /**
     * Opens the page the way the app itself does and returns only once the post's title is on
     * screen, so the page's first load has finished before a test reads it.
     */
    private fun openPicture(id: Int): MediaDetailPictureActivity {
        val page = opened<MediaDetailPictureActivity> { MediaDetailPictureActivity.startActivity(app, id) }
        waitForText(page.vb.root, server.Store.s(post(id), "title"))
        return page
    }

    /**
     * The inline comment list under the post, apart from the full sheet that btnShowAllComment
     * opens.
     */
    private fun comments(page: MediaDetailPictureActivity) = page.vb.recyclerViewComment

    /** The picture post with its photos, author, car club and comments. */
    @Test
    fun readsAPicturePost() {
        logIn("13800000010")
        val page = openPicture(4)
        val photos = page.vb.includeNavBarRecyclerView.recyclerView
        // Post 4 of the store carries three photos, shown in the navigation bar's list.
        waitFor("the 3 photos") { photos.adapter!!.itemCount == 3 }
        assertEquals("山路老司机", page.vb.includePosterHeader.tvName.text.toString())
        assertEquals("成都露营俱乐部", page.vb.includeDetailCount.btnCarClub.text.toString())
        waitFor("the comments") { comments(page).texts().contains("写得真好！") }
        assertEquals(View.GONE, page.vb.includeDetailCount.btnDelete.visibility) // not my post
    }

    /** Comments with their first replies, a fold for more, and the full sheet paged 5 at a time. */
    @Test
    fun readsCommentsRepliesAndTheFullSheetPageByPage() {
        logIn("13800000010")
        val id = addPicturePost(5, "后备箱收纳分享")
        // Six top-level comments by users 3 + it % 5 (4, 5, 6, 7, 3, 4); minutesAgo 60 - it makes
        // the sixth the newest and the first the oldest. The three replies below all target the
        // sixth comment, with reply 3 the newest. Each addComment also raises the post's comment
        // count, to 9 in all.
        val roots = (1..6).map { addComment(id, 3 + it % 5, "第${it}条评论", minutesAgo = 60L - it) }
        (1..3).forEach { addComment(id, 4, "回复$it", target = roots.last(), minutesAgo = 30L - it) }
        val page = openPicture(id)
        waitFor("the comments") { comments(page).texts().contains("第6条评论") }
        val inline = comments(page).texts()
        // Under the sixth comment, replies 1 and 2 are shown inline, and the one reply left over
        // is folded into a row that counts it.
        assertTrue(inline.containsAll(listOf("回复1", "回复2", "展开 1 条回复")))
        assertFalse(inline.contains("回复3"))
        // Tapping the fold row's action button shows the remaining reply and turns the row into
        // the collapse label.
        comments(page).rowWith("展开 1 条回复").findViewById<View>(R.id.btn_action)!!.performClick()
        settle()
        assertTrue(comments(page).texts().containsAll(listOf("回复3", "收起回复")))
        assertFalse(comments(page).texts().contains("第1条评论")) // on the second page

        page.vb.btnShowAllComment.performClick()
        val sheet = ShadowDialog.getLatestDialog() as CommentDialog
        // Reads the sheet's data list rather than its rows, keeping only Comment items, so it also
        // sees entries scrolled out of view.
        val listed = { sheet.commentList.filterIsInstance<Comment>().map { it.content } }
        waitFor("the first page") { listed().contains("第2条评论") }
        // The total of nine is the six comments plus the three replies counted by addComment.
        assertEquals("共 9 条评论", sheet.vb.tvTotalCount.text.toString())
        assertTrue(sheet.vb.refreshableRecyclerView.recyclerView.texts().contains("第6条评论"))
        assertFalse(listed().contains("第1条评论"))
        val more = sheet.vb.refreshableRecyclerView.refreshLayout
        // Asks for the next page as a pull-up would; only the oldest comment, the first, was left
        // off the first page.
        more.autoLoadMore()
        waitFor("the second page") { listed().contains("第1条评论") }
        // All nine entries, six comments and three replies, are now in the sheet's list.
        assertEquals(9, listed().size)
        // Lets the load-more finish before the second call, whose false result the next line
        // checks.
        settle(1000)
        assertFalse(more.autoLoadMore()) // no more pages
    }

    /** Like / unlike someone's comment, copy it, report it, delete my own. */
    @Test
    fun likesCopiesReportsAndDeletesComments() {
        val me = logIn("13800000010")
        // A comment by user 8 and one by the logged-in user, both on post 7. Only the owner's menu
        // below offers removal.
        val theirs = addComment(7, 8, "星空拍得真清楚", minutesAgo = 5)
        val mine = addComment(7, me, "我也去过那里", minutesAgo = 1)
        val page = openPicture(7)
        waitFor("the comments") { comments(page).texts().contains("我也去过那里") }

        val like = comments(page).rowWith("星空拍得真清楚").findViewById<View>(R.id.tv_like)!!
        like.performClick()
        // The like is checked first in the backend's store, then as the selected state of the row
        // found again.
        waitFor("the like") { store.has("likeComment", me, theirs) }
        waitFor("the like shown") { comments(page).rowWith("星空拍得真清楚").findViewById<View>(R.id.tv_like)!!.isSelected }
        // The like button ignores a tap that comes too soon after the previous one, so without
        // this wait the unlike would be dropped.
        afterTapDelay()
        comments(page).rowWith("星空拍得真清楚").findViewById<View>(R.id.tv_like)!!.performClick()
        waitFor("the unlike") { !store.has("likeComment", me, theirs) }

        // A long press on a row opens the reply menu for that comment.
        comments(page).rowWith("星空拍得真清楚").performLongClick()
        var menu = ShadowDialog.getLatestDialog() as ShareReplyDialog
        assertEquals(View.GONE, menu.vb.btnRemove.visibility) // not mine
        menu.vb.btnCopy.performClick()
        // Copy puts the comment's text on the system clipboard as the first item of the primary
        // clip.
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("星空拍得真清楚", clip.getItemAt(0).text.toString())

        comments(page).rowWith("星空拍得真清楚").performLongClick()
        (ShadowDialog.getLatestDialog() as ShareReplyDialog).vb.btnReport.performClick()
        val report = nextStarted()!!
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        // For a comment report, the media id extra carries the comment's id and the comment flag
        // is set.
        assertEquals(theirs, report.getIntExtra("extra_media_id", 0))
        assertTrue(report.getBooleanExtra("extra_is_the_comment", false))

        comments(page).rowWith("我也去过那里").performLongClick()
        menu = ShadowDialog.getLatestDialog() as ShareReplyDialog
        menu.vb.btnRemove.performClick()
        waitForToast("删除成功")
        // Removal deletes the comment from the store's comments table and then from the inline
        // list.
        assertNull(store.byId("comments", mine))
        waitFor("the list without it") { !comments(page).texts().contains("我也去过那里") }
    }

    /** Delete my own post (after confirming); report someone else's. */
    @Test
    fun deletesMyPostAndReportsAnother() {
        val me = logIn("13800000010")
        // A post owned by the logged-in user, so its delete button is shown.
        val id = addPicturePost(me, "我的旧照片")
        val page = openPicture(id)
        assertEquals(View.VISIBLE, page.vb.includeDetailCount.btnDelete.visibility)
        page.vb.includeDetailCount.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as MessageDialog).vb.btnAction.performClick()
        // After the confirm dialog's action, deletion shows a toast, removes the post from the
        // store and finishes the page.
        waitForToast("删除成功")
        assertNull(store.byId("media", id))
        assertTrue(page.isFinishing)

        val other = openPicture(8)
        // The navigation bar's action button opens the share dialog, which holds the report entry.
        other.vb.includeNavBar.btnAction.performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnReport.performClick()
        val report = nextStarted()!!
        assertEquals(ReportActivity::class.java.name, report.component!!.className)
        assertEquals(8, report.getIntExtra("extra_media_id", 0))
        // A post report carries the post id and its author's user id (6 for post 8). The flag is
        // read with a default of true, so the check passes only when the extra is present and
        // false.
        assertEquals(6, report.getIntExtra("extra_media_cid", 0))
        assertFalse(report.getBooleanExtra("extra_is_the_comment", true))
    }
}
