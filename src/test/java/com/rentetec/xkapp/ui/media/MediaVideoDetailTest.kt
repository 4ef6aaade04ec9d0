/*
 * Drives the video post page, an article's inline video and the full-screen player under
 * Robolectric. Screens are opened through MediaSteps.launched and recorded in screens by kept().
 * After each test, endScreens pauses, stops and destroys every one of them so their players are
 * released. The tests compare the player's current media item with the video URL in the store and
 * check the layout change of the full-screen toggle and following the author. They also check the
 * intents started by taps on the author, club, label and related posts.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.ui.media.MediaSteps.app
import com.rentetec.xkapp.ui.media.MediaSteps.launched
import com.rentetec.xkapp.ui.media.MediaSteps.controllerFor
import com.rentetec.xkapp.ui.media.MediaSteps.nextStarted
import com.rentetec.xkapp.ui.media.MediaSteps.afterTapDelay
import com.rentetec.xkapp.ui.media.MediaSteps.row
import com.rentetec.xkapp.ui.media.MediaSteps.rowWith
import com.rentetec.xkapp.ui.media.MediaSteps.texts
import com.rentetec.xkapp.ui.media.MediaSteps.waitForText
import com.rentetec.xkapp.ui.media.MediaSteps.store
import com.rentetec.xkapp.ui.media.MediaSteps.post
import com.rentetec.xkapp.ui.media.MediaSteps.int
import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.ui.carclub.CarClubDetailActivity
import com.rentetec.xkapp.ui.profile.ProfileOtherActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The video page (MediaDetailVideoActivity) and the full-screen player (VideoFullscreenActivity). */
@RunWith(RobolectricTestRunner::class)
class MediaVideoDetailTest {

    /** Open screens, ended after each test so their players are released. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * Runs after every test, whether it passed or failed, taking each kept controller through
     * pause, stop and destroy in that order.
     */
    @After
    fun endScreens() = screens.forEach { it.pause().stop().destroy() }

    /**
     * Records the controller for endScreens and hands back its activity, so every screen a test
     * builds this way gets ended.
     */
    private fun <T : Activity> ActivityController<T>.kept(): T = also { screens.add(it) }.get()

    private fun openVideo(id: Int): MediaDetailVideoActivity {
        // Uses launched instead of opened so the controller can be kept; returns once the post's
        // title is shown.
        val page = launched<MediaDetailVideoActivity> { MediaDetailVideoActivity.startActivity(app, id) }.kept()
        waitForText(page.vb.root, server.Store.s(post(id), "title"))
        return page
    }

    /** The video post; its player gets the video; the player's button goes full screen and back. */
    @Test
    fun playsTheVideoInlineAndFullScreen() {
        logIn("13800000010")
        val page = openVideo(1)
        // The page gives the player its item on load, and that item's URI must be the video stored
        // for post 1.
        val item = page.vb.videoView.player!!.currentMediaItem!!
        assertEquals(server.Store.s(post(1), "video"), item.localConfiguration!!.uri.toString())
        assertTrue(page.texts().contains("城市骑士")) // the author

        val fullscreen = page.findViewById<ImageView>(R.id.exo_fullscreen_button)!!
        // Going full screen hides the comment bar and stretches the video to the display's width.
        // The second tap, after the tap delay, brings the bar back.
        fullscreen.performClick()
        assertEquals(View.GONE, page.vb.includeCommentCreate.root.visibility)
        assertEquals(page.resources.displayMetrics.widthPixels, page.vb.videoView.layoutParams.width)
        afterTapDelay()
        fullscreen.performClick()
        assertEquals(View.VISIBLE, page.vb.includeCommentCreate.root.visibility)
    }

    /** A video inside an article plays full screen on its own page. */
    @Test
    fun anArticlesVideoPlaysOnTheFullScreenPage() {
        logIn("13800000010")
        // Starts from article 12 and replaces its paragraphs with a single paragraph of types 1
        // whose content is post 1's video URL, sized 720 by 540.
        val m = post(12).deepCopy()
        val video = server.Store.s(post(1), "video")
        val paragraph = JsonObject().apply {
            addProperty("idx", 1); addProperty("types", 1); addProperty("content", video)
            addProperty("width", 720); addProperty("height", 540)
        }
        m.add("mediaArticleEntityList", JsonArray().apply { add(paragraph) })
        m.addProperty("title", "视频文章")
        // The changed copy is inserted as a new post and its new id read back.
        val id = int(store.insert("media", m), "id")
        val article = launched<MediaDetailArticleActivity> { MediaDetailArticleActivity.startActivity(app, id) }.kept()
        waitForText(article.vb.root, "视频文章")
        // The first row of the article's content list holds the video. Its full-screen button
        // starts VideoFullscreenActivity, which is built from that intent and kept.
        article.vb.recyclerViewContent.row(0).findViewById<View>(R.id.exo_fullscreen_button)!!.performClick()
        val player = controllerFor<VideoFullscreenActivity>(nextStarted()!!).kept()
        // The full-screen player must play the same URI the paragraph carries.
        assertEquals(video, player.vb.videoView.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** Follow and unfollow the author; open the author, the car club and a label's posts. */
    @Test
    fun followsTheAuthorAndOpensAuthorClubAndLabel() {
        val me = logIn("13800000010")
        // Clears any follow of user 2, the author of post 2, so the button starts at the
        // unfollowed label.
        store.mark("follow", me, 2, false)
        val page = openVideo(2)
        val follow = page.vb.includePosterHeader.tvFollowStatus
        assertEquals("关注", follow.text.toString())
        follow.performClick()
        // Following and unfollowing are checked on the button text and in the store. afterTapDelay
        // lets the second tap get past the click delay.
        waitFor("the follow") { follow.text.toString() == "已关注" }
        assertTrue(store.has("follow", me, 2))
        afterTapDelay()
        follow.performClick()
        waitFor("the unfollow") { follow.text.toString() == "关注" }
        assertFalse(store.has("follow", me, 2))

        // Each tap only starts an intent, read back with nextStarted: the author's profile, car
        // club 1, and the post list for label 4, the first chip in the flexbox.
        page.vb.includePosterHeader.ivAvatar.performClick()
        assertEquals(2, nextStarted()!!.getIntExtra(ProfileOtherActivity.EXTRA_USER_ID, 0))
        page.vb.includeDetailCount.btnCarClub.performClick()
        val club = nextStarted()!!
        assertEquals(CarClubDetailActivity::class.java.name, club.component!!.className)
        assertEquals(1, club.getIntExtra(CarClubDetailActivity.EXTRA_CAR_CLUB_ID, 0))
        page.vb.flexboxLabel.getChildAt(0).findViewById<View>(R.id.tv_content)!!.performClick()
        val list = nextStarted()!!
        assertEquals(MediaListActivity::class.java.name, list.component!!.className)
        assertEquals(4, (list.getSerializableExtra(MediaListActivity.EXTRA_LABEL) as Label).id)
    }

    /** Related posts show; one is liked from the list and opens on its own page. */
    @Test
    fun likesAndOpensARelatedPost() {
        val me = logIn("13800000010")
        // Clears a like of post 10 so the tap below adds one, and turns recommendations on so the
        // related block can become visible.
        store.mark("like", me, 10, false)
        com.rentetec.xkapp.kv.AppKV.getInstance().setRecommendAgreed(true)
        val page = openVideo(1)
        waitFor("related posts") { page.vb.recommendContainer.visibility == View.VISIBLE }
        val related = page.vb.recyclerViewRecommend
        val row = related.rowWith("新手第一次长途自驾的经验")
        // The like count view likes the related post in place, while a tap on the row itself opens
        // that post's article page with its id.
        row.findViewById<View>(R.id.tv_like_count)!!.performClick()
        waitFor("the like") { store.has("like", me, 10) }
        related.rowWith("新手第一次长途自驾的经验").performClick()
        val next = nextStarted()!!
        assertEquals(MediaDetailArticleActivity::class.java.name, next.component!!.className)
        assertEquals(10, next.getIntExtra(MediaDetailArticleActivity.EXTRA_ID, 0))
    }
}
