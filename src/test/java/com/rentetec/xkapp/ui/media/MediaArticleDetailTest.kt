/*
 * Tests for the article detail page, built from the MediaSteps helpers, check reading, commenting,
 * liking, favouriting, voting, sharing and related posts against the backend's Store. Most tests
 * log in with a fixed phone number, open an article by post id through openArticle, act on its
 * views, and then check both the screen and the stored rows. Marks that the seed data may already
 * hold (like, collect, vote) are cleared with mark(..., false) before a toggle, so each toggle
 * starts from off. Between two taps on the same control, afterTapDelay is called first, and toasts
 * are reset before they are waited for.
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
import com.rentetec.xkapp.ui.media.MediaSteps.int
import com.rentetec.xkapp.ui.media.MediaSteps.waitForToast
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.WebViewActivity
import com.rentetec.xkapp.ui.dialog.ShareDialog
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The article page (MediaDetailArticleActivity), opened as the feed opens a post of types 3. */
@RunWith(RobolectricTestRunner::class)
class MediaArticleDetailTest {

    /**
     * The page counts as open only once the post's stored title appears on screen, so later reads
     * see loaded content.
     */
    private fun openArticle(id: Int): MediaDetailArticleActivity {
        val page = opened<MediaDetailArticleActivity> { MediaDetailArticleActivity.startActivity(app, id) }
        waitForText(page.vb.root, server.Store.s(post(id), "title"))
        return page
    }

    /** The post, its author, body and labels; the ad banner opens its page. */
    @Test
    fun readsAnArticleAndOpensItsAdBanner() {
        logIn("13800000009")
        // pv is read before opening because opening the article adds one to it.
        val pv = int(post(13), "pv")
        val page = openArticle(13)
        val texts = page.texts()
        assertTrue(texts.contains("机油达人")) // the author
        assertTrue(texts.any { it.startsWith("如何正确保养发动机。这里是正文的第一段") })
        assertEquals(pv + 1, int(post(13), "pv"))
        // The ad banner must be visible before it is tapped.
        assertEquals(View.VISIBLE, page.vb.ivDrawLottery.visibility)
        page.vb.ivDrawLottery.performClick()
        val web = nextStarted()!!
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra(WebViewActivity.EXTRA_URL)!!.endsWith("/oss/h5/maintain.html"))
    }

    /** The post's refusal: a post that is gone is reported and the page closes. */
    @Test
    fun aDeletedPostIsReportedAndThePageCloses() {
        logIn("13800000009")
        ShadowToast.reset()
        // Id 999 is expected to have no post, so the page reports it and finishes itself.
        val page = opened<MediaDetailArticleActivity> { MediaDetailArticleActivity.startActivity(app, 999) }
        waitForToast("内容不存在或已删除")
        assertTrue(page.isFinishing)
    }

    /** A comment on the post, then a reply to it, both stored and listed. */
    @Test
    fun commentsAndRepliesToAComment() {
        val me = logIn("13800000009")
        val page = openArticle(11)
        // The count is read after the page has loaded and before anything is sent, so the final
        // check expects exactly two more.
        val count = int(post(11), "comment")
        val bar = page.vb.includeCommentCreate
        bar.etContent.setText("很实用，收藏了")
        bar.btnSend.performClick()
        waitFor("the comment listed") { page.vb.recyclerViewComment.texts().contains("很实用，收藏了") }
        // single() requires exactly one comment by me on post 11. A target of 0 marks it as
        // top-level.
        val mine = store.where("comments") { int(it, "mid") == 11 && int(it, "cid") == me }.single()
        assertEquals(0, int(mine, "target"))

        // Tapping a listed comment makes the next send a reply to it.
        page.vb.recyclerViewComment.rowWith("很实用，收藏了").performClick() // reply to it
        bar.etContent.setText("补充一句：带好备胎")
        // The wait comes before the second send because the send button was tapped moments
        // earlier.
        afterTapDelay()
        bar.btnSend.performClick()
        waitFor("the reply listed") { page.vb.recyclerViewComment.texts().any { it.contains("补充一句：带好备胎") } }
        // The reply is linked through its target, which holds the id of the first comment.
        val reply = store.where("comments") { int(it, "mid") == 11 && int(it, "target") == int(mine, "id") }.single()
        assertEquals(me, int(reply, "cid"))
        // Both the comment and the reply count, so 5 before becomes 7.
        waitFor("the count") { page.vb.tvCommentCount.text.toString() == (count + 2).toString() }
    }

    /** The comment's gates: an empty comment is refused on the spot; a logged-out tap asks for login. */
    @Test
    fun anEmptyCommentIsRefusedAndCommentingNeedsLogin() {
        logIn("13800000009")
        val page = openArticle(11)
        val before = store.table("comments").size
        ShadowToast.reset()
        // Whitespace alone counts as empty, so this send must be refused with a toast and leave
        // the table size unchanged.
        page.vb.includeCommentCreate.etContent.setText("   ")
        page.vb.includeCommentCreate.btnSend.performClick()
        waitForToast("请输入评论内容")
        assertEquals(before, store.table("comments").size)

        logOut()
        // Whatever start is already queued is taken off, so the next read sees only the intent
        // from the tap.
        nextStarted()
        page.vb.includeCommentCreate.etContent.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Like / unlike and favourite / unfavourite the post. */
    @Test
    fun likesAndFavouritesThePost() {
        val me = logIn("13800000009")
        store.mark("like", me, 12, false)
        store.mark("collect", me, 12, false)
        val page = openArticle(12)
        // The like button shows the post's fav field, so a fav of 4 shows "5" after the like and
        // returns to 4 after the unlike.
        val fav = int(post(12), "fav")
        val like = page.vb.includeCommentCreate.btnLikeCount
        like.performClick()
        waitFor("the like") { like.isSelected }
        assertEquals((fav + 1).toString(), like.text.toString())
        assertTrue(store.has("like", me, 12))
        afterTapDelay()
        like.performClick()
        waitFor("the unlike") { !like.isSelected }
        assertFalse(store.has("like", me, 12))
        assertEquals(fav, int(post(12), "fav"))

        val favourite = page.vb.includeDetailCount.tvFavorite
        favourite.performClick()
        waitFor("the favourite") { favourite.text.toString() == "取消收藏" }
        assertTrue(store.has("collect", me, 12))
        afterTapDelay()
        favourite.performClick()
        waitFor("the unfavourite") { favourite.text.toString() == "收藏" }
        assertFalse(store.has("collect", me, 12))
    }

    /** A vote in the post's poll is stored and the counts show. */
    @Test
    fun votesInThePoll() {
        val me = logIn("13800000009")
        // The vote mark for vote 1 is cleared so the option list still accepts a vote.
        store.mark("vote", me, 1, false)
        val page = openArticle(10)
        val options = page.vb.voteView.findViewById<RecyclerView>(R.id.recycler_view_vote)!!
        val joins = store.table("voteJoins").size
        options.rowWith("独库公路").performClick()
        // A row ending in "人" shows that the counts replaced the choices.
        waitFor("the vote shown") { options.texts().any { it.endsWith("人") } }
        // Tapping "独库公路" is expected to store a mark for option 2, plus one join row for post 10
        // by me.
        assertTrue(store.has("voteOption", me, 2))
        assertEquals(joins + 1, store.table("voteJoins").size)
        val join = store.table("voteJoins").last()
        assertEquals(10, int(join, "target"))
        assertEquals(me, int(join, "cid"))
    }

    /** Copy the post's link or share it to WeChat; each counts a share. */
    @Test
    fun copiesTheLinkOrSharesAndCountsIt() {
        logIn("13800000009")
        val page = openArticle(12)
        val shares = int(post(12), "share")
        // The nav bar's action button opens the ShareDialog, and getLatestDialog returns it.
        page.vb.includeNavBar.btnAction.performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnCopyLink.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copied text must end with the share page path for id 12.
        assertTrue(clip.getItemAt(0).text.toString().endsWith("share/media.html?id=12"))
        waitFor("the share counted") { int(post(12), "share") == shares + 1 }

        ShadowToast.reset()
        page.vb.includeCommentCreate.btnShare.performClick()
        (ShadowDialog.getLatestDialog() as ShareDialog).vb.btnWechat.performClick()
        // Without WeChat installed, the share is refused with a toast but is still counted, so the
        // total reaches shares + 2.
        waitForToast("请先下载安装微信") // no WeChat on this device
        waitFor("the share counted") { int(post(12), "share") == shares + 2 }
    }

    /** The related posts' switch: with personalised recommendation off, no related posts show. */
    @Test
    fun relatedPostsShowOnlyWithRecommendationConsent() {
        logIn("13800000009")
        // The consent flag is set before opening, because the page decides on related posts from
        // it.
        AppKV.getInstance().setRecommendAgreed(true)
        val page = openArticle(10)
        waitFor("related posts") { page.vb.recommendContainer.visibility == View.VISIBLE }
        assertTrue(page.vb.recyclerViewRecommend.texts().contains("洱海边的日落"))

        AppKV.getInstance().setRecommendAgreed(false)
        val other = openArticle(10)
        // The pause gives any related-post load time to arrive, so the GONE check is not passing
        // only because nothing has loaded yet.
        settle(200)
        assertEquals(View.GONE, other.vb.recommendContainer.visibility)
        assertFalse(other.vb.tvRelatedRecommendation.isShown || other.vb.recyclerViewRecommend.isShown)
    }
}
