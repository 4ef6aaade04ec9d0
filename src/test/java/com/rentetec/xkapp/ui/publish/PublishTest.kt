/*
 * Drives PublishActivity's picture, video and article pages against TestBackend's server and
 * checks the post the server stores. TestGallery is registered as the "media" authority. It serves
 * the files the tests add and picks from PictureSelectorActivity, then hands its result back. Each
 * test logs in seed user 7 in start(). After the 发布 tap, send returns that user's newest media row
 * made since the test object was built, and the test compares its fields and uploaded bytes with
 * what was entered. Label, topic, place and car-club screens are built from their started intent
 * by Opened. Its done() hands back their result, which Robolectric does not deliver on its own.
 */
package com.rentetec.xkapp.ui.publish

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.entity.LocalMedia
import com.rentetec.xkapp.R
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.common.getOpenMenuValue
import com.rentetec.xkapp.config.map.ldLocation
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.carclub.SelectCarClubActivity
import com.rentetec.xkapp.ui.dialog.CreateTopicDialog
import com.rentetec.xkapp.ui.dialog.MessageLiteDialog
import com.rentetec.xkapp.ui.main.MainActivity
import com.rentetec.xkapp.ui.publish.fragment.PublishArticleFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishStatusFragment
import com.rentetec.xkapp.ui.publish.fragment.PublishVideoFragment
import com.rentetec.xkapp.ui.videoedit.VideoExtractActivity
import com.rentetec.xkapp.ui.videoedit.VideoTrimActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import server.Store
import java.io.File

/**
 * The device's gallery for tests that pick photos or videos: the media store as the picker reads it
 * (rows the tests add, files under target/), and a person's taps in the picker.
 */
class TestGallery : ContentProvider() {
    /**
     * Returning true lets Robolectric treat the provider as started.
     */
    override fun onCreate() = true
    /**
     * Selection, arguments and sort order are ignored. Columns follow the projection, which must
     * be non-null because of projection!! below.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply {
            // A URI containing "/video/" lists only video rows; every other URI lists image rows,
            // matched on the mime prefix.
            val kind = if (uri.toString().contains("/video/")) "video" else "image"
            for ((id, file, mime) in rows.filter { it.third.startsWith(kind) }) addRow(projection!!.map {
                when (it) {
                    // Every row reports its file path and mime type and a fixed size of 640 by
                    // 480; all other columns get the row id.
                    MediaStore.MediaColumns.DATA -> file.path
                    MediaStore.MediaColumns.MIME_TYPE -> mime
                    MediaStore.MediaColumns.WIDTH -> 640
                    MediaStore.MediaColumns.HEIGHT -> 480
                    else -> id
                }
            })
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Shared by all tests of the process, as (id, file, mime); install() empties it so rows
         * from an earlier test are not listed.
         */
        val rows = mutableListOf<Triple<Long, File, String>>()

        /** An empty gallery, registered as the device's media store. */
        fun install() {
            rows.clear()
            Robolectric.setupContentProvider(TestGallery::class.java, "media")
        }

        fun add(name: String, mime: String, bytes: ByteArray): File {
            // A nanoTime prefix keeps two files with the same name apart on disk; pick still finds
            // them, since it matches on the name's end.
            val file = File("target/test-media/${System.nanoTime()}-$name").absoluteFile
            file.parentFile!!.mkdirs()
            file.writeBytes(bytes)
            // Ids are 1-based in order of adding, so the third file added gets id 3.
            rows.add(Triple(rows.size + 1L, file, mime))
            return file
        }

        /** In the picker that [from] opened last: taps the items whose files end with [names], then 完成 if it is still open. */
        fun pick(from: Activity, vararg names: String) {
            // Takes the latest intent that from started for a result, so it must be read right
            // after the tap that opened the picker.
            val started = shadowOf(from).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, started.intent).setup().get()
            val list = find(picker.window.decorView, ListView::class.java)!!
            for (name in names) {
                // First position whose realPath ends with the name; first() throws if the file is
                // not listed.
                val pos = (0 until list.adapter.count).first { (list.adapter.getItem(it) as LocalMedia).realPath.endsWith(name) }
                list.performItemClick(list.adapter.getView(pos, null, list), pos, list.adapter.getItemId(pos))
            }
            // A picker may finish on the item tap itself; only if it is still open is the TextView
            // whose text starts with 完成 tapped.
            if (!picker.isFinishing) find(picker.window.decorView, TextView::class.java) { it.text.startsWith("完成") }!!.performClick()
            assertTrue(picker.isFinishing)
            // A result goes back only for a request code of 0 or above, the codes
            // startActivityForResult reports a result for.
            if (started.requestCode >= 0) shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        }

        /**
         * Depth-first search that checks a view before its children and returns the first match,
         * or null.
         */
        private fun <T : View> find(root: View, type: Class<T>, cond: (T) -> Boolean = { true }): T? {
            if (type.isInstance(root) && cond(type.cast(root)!!)) return type.cast(root)
            if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, cond)?.let { return it }
            return null
        }
    }
}

/**
 * Publishing a picture post, a video or an article from PublishActivity, with labels, topics,
 * a place and a car club, and the community rules. Posts are written by seed user 7 (a member of car
 * club 1) so other areas' users keep their seed posts.
 */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new PublishTest for each test, so this is the test's start time; send only
     * considers posts whose ct is at or after it.
     */
    private val startedAt = System.currentTimeMillis()
    private var uid = 0

    @Before
    fun start() {
        // Installed before logIn, so the gallery is empty and registered for the whole test.
        TestGallery.install()
        uid = logIn("13800000007")
    }

    // ------------------------------------------------------------------ helpers

    private fun <T : View> find(root: View, type: Class<T>, cond: (T) -> Boolean = { true }): T? {
        if (type.isInstance(root) && cond(type.cast(root)!!)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type, cond)?.let { return it }
        return null
    }

    /**
     * The first TextView whose whole text equals text; !! fails when none does.
     */
    private fun textView(root: View, text: String) = find(root, TextView::class.java) { it.text.toString() == text }!!

    /** The latest toast's text: ToastUtils shows it in a view of its own. */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { v -> find(v, TextView::class.java) { it.text.isNotEmpty() }?.text?.toString() }

    private fun RecyclerView.itemAt(pos: Int): View {
        // Measures 1080 wide with unlimited height and lays out, so every item gets a view holder;
        // !! fails if the position has none.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun RecyclerView.tapItem(pos: Int) = itemAt(pos).performClick()

    /** A screen that [from] started for a result, built from its intent as Android would; [done] hands its result back. */
    private inner class Opened<T : Activity>(val from: Activity, type: Class<T>) {
        // Read when the object is built, so Opened must be created right after the tap that
        // started the screen and before any other start for a result.
        private val started = shadowOf(from).nextStartedActivityForResult
        // Asserts that the started intent names the expected class before building the screen from
        // it.
        val screen: T = Robolectric.buildActivity(type.also { assertEquals(it.name, started.intent.component!!.className) }, started.intent).setup().get()
        fun done() {
            // Waits for the screen to finish, then hands its result to from; a request code below
            // 0 gets none.
            waitFor("${screen.javaClass.simpleName} to close") { screen.isFinishing }
            if (started.requestCode >= 0) shadowOf(from).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
    }

    /** The home screen, with what it loads at start (menu parameters, a location fix when allowed), then a tap on "+". */
    private fun publishFromHome(): PublishActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The home screen loads the menu parameters at start, and the publish tap comes only after
        // they arrive.
        waitFor("the menu parameters") { getOpenMenuValue.value != null }
        // Drops launches made while home started, so nextStartedActivity is the one the "+" tap
        // made.
        shadowOf(app).clearNextStartedActivities()
        home.vb.btnPublish.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(PublishActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(PublishActivity::class.java, next).setup().get()
    }

    /** PublishActivity as the centre "+" opens it (no preset topic or car club). */
    private fun publishScreen(): PublishActivity {
        // The preset car-club extra is 0, as the centre "+" sends it.
        val intent = Intent(app, PublishActivity::class.java).putExtra(PublishActivity.EXTRA_PRESET_CAR_CLUB_TAG, 0)
        // Clears launches made during setup, so later reads of started intents begin after this
        // point.
        return Robolectric.buildActivity(PublishActivity::class.java, intent).setup().get().also { shadowOf(app).clearNextStartedActivities() }
    }

    /** The page of [tab] after a tap on its title (the pager builds it on its next layout). */
    private inline fun <reified F> PublishActivity.tab(tab: String): F {
        textView(vb.includeNavBar.magicIndicator, tab).performClick()
        waitFor("the $tab page") {
            // Each poll measures and lays out the window at 1080 by 1920, because the pager builds
            // the tapped page only on a layout pass.
            window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); layout(0, 0, 1080, 1920) }
            supportFragmentManager.fragments.any { it is F && it.view != null }
        }
        return page()
    }

    /**
     * single() fails if the fragment is missing or present twice.
     */
    private inline fun <reified F> PublishActivity.page(): F = supportFragmentManager.fragments.filterIsInstance<F>().single()

    /** On the 动态 page: a photo from the gallery and the text, uploaded. */
    private fun pictureAndText(activity: PublishActivity, text: String): File {
        // The bytes include nanoTime, so each call uploads a file with different content.
        val photo = TestGallery.add("street.jpg", "image/jpeg", "JPEG street ${System.nanoTime()}".toByteArray())
        val status = activity.page<PublishStatusFragment>()
        // The bottom picture button opens the gallery picker, which pick then drives.
        activity.vb.btnBottomActionStub.performClick()
        TestGallery.pick(activity, "street.jpg")
        status.vb.etContent.setText(text)
        // Waits until the photo upload state reaches 3 before anything is sent.
        waitFor("the photo upload") { status.vm.uploadStateData.value == 3 }
        return photo
    }

    /** Taps 发布 and returns the post the server stored. */
    private fun send(activity: PublishActivity): JsonObject {
        // Cleared first, so toastText reads the toast of this publish and not an earlier one.
        ShadowToast.reset()
        activity.vb.includeNavBar.btnAction.performClick()
        waitFor("the post to go out") { activity.isFinishing }
        assertEquals("发布成功", toastText())
        // Last matching row in store order among this user's media rows created since the test
        // began.
        return TestBackend.server.store().where("media") { Store.i(it, "cid") == uid && Store.l(it, "ct") >= startedAt }.last()
    }

    /**
     * Stored files are keyed by the URL's last path segment after /oss/, so ".../oss/a/b.jpg" is
     * looked up as "b.jpg"; null if absent.
     */
    private fun uploaded(url: String): ByteArray? = TestBackend.server.store().file(url.substringAfter("/oss/").substringAfterLast("/"))

    /**
     * An array property read as a list of ints.
     */
    private fun ids(post: JsonObject, k: String) = Store.a(post, k).map { it.asInt }

    // ------------------------------------------------------------------ jobs

    @Test
    fun publishesAPicturePost() {
        val activity = publishScreen()
        val photo = pictureAndText(activity, "周末去海边兜风")
        val post = send(activity)
        // The stored type for a picture post is 2, its title is the text, and its first media
        // file's URL holds the photo's bytes.
        assertEquals(2, Store.i(post, "types"))
        assertEquals("周末去海边兜风", Store.s(post, "title"))
        assertArrayEquals(photo.readBytes(), uploaded(Store.s(Store.a(post, "mediaFileEntityList")[0].asJsonObject, "url")))
    }

    @Test
    fun publishesFromThePageThatTheRecreatedScreenShows() {
        val intent = Intent(app, PublishActivity::class.java).putExtra(PublishActivity.EXTRA_PRESET_CAR_CLUB_TAG, 0)
        // recreate() destroys the screen and builds it anew, so page() must find the status
        // fragment of the new instance and only one of it.
        val activity = Robolectric.buildActivity(PublishActivity::class.java, intent).setup().recreate().get() // e.g. after a rotation
        pictureAndText(activity, "转个屏照样能发布")
        assertEquals("转个屏照样能发布", Store.s(send(activity), "title"))
    }

    @Test
    fun aPhotoGoneBeforeItsUploadStopsTheUploadAndThePublishThatWaitsForIt() {
        val activity = publishScreen()
        val photo = TestGallery.add("gone.jpg", "image/jpeg", "JPEG gone".toByteArray())
        val status = activity.page<PublishStatusFragment>()
        // Everything in this block happens while the server can answer nothing. The photo is
        // picked, 发布 is tapped and the file is deleted before its upload can complete.
        synchronized(TestBackend.server.store()) { // the server answers no request while its store is held
            activity.vb.btnBottomActionStub.performClick()
            TestGallery.pick(activity, "gone.jpg")
            status.vb.etContent.setText("这张照片后来删掉了")
            activity.vb.includeNavBar.btnAction.performClick() // 发布 waits for the upload
            // Publishing waits for the upload behind a dialog that is showing at this point.
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            photo.delete()
        }
        // Once the server answers again, the missing file makes the upload state reach 2, the
        // dialog closes and the screen stays open.
        waitFor("the upload to be given up") { status.vm.uploadStateData.value == 2 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun publishesAVideoTrimmedWithAChosenCover() {
        val activity = publishScreen()
        val page = activity.tab<PublishVideoFragment>("视频")
        val clip = "video-bytes-of-the-clip".toByteArray()
        val video = TestGallery.add("drive.mp4", "video/mp4", clip)
        // The shadow reports an 8000 ms duration for the picked file, which the stored post later
        // shows as "8".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        // One avc track carrying the clip bytes, so the trimmed copy made from it holds those same
        // bytes.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path), MediaFormat.createVideoFormat("video/avc", 640, 480), clip)

        activity.vb.btnBottomActionStub.performClick()
        TestGallery.pick(activity, "drive.mp4")
        // Picking the video starts VideoTrimActivity with a plain start, read from the
        // application's started intents.
        val trim = shadowOf(app).nextStartedActivity
        val trimScreen = Robolectric.buildActivity(VideoTrimActivity::class.java, trim).setup().get()
        trimScreen.vb.includeNavBar.btnAction.performClick()
        waitFor("the trimmed copy") { trimScreen.isFinishing }
        // The trim screen then starts the cover screen with the trimmed file's path as an extra.
        val extract = shadowOf(app).nextStartedActivity
        val trimmed = extract.getStringExtra(VideoExtractActivity.EXTRA_VIDEO_PATH)!!
        // The trimmed file needs its own metadata: the same duration and a 64 by 48 frame at time
        // 0, which the cover screen shows as the first frame.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(trimmed), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(trimmed), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        val coverScreen = Robolectric.buildActivity(VideoExtractActivity::class.java, extract).setup().get()
        waitFor("the first frame") { coverScreen.vm.videoCoverData.value != null }
        coverScreen.vb.includeNavBar.btnAction.performClick()
        assertTrue(coverScreen.isFinishing)

        // Back on the video page, the container for the chosen video is visible.
        assertEquals(View.VISIBLE, page.vb.videoContainer.visibility)
        page.vb.etContent.setText("山路上的一段视频")
        waitFor("the video upload") { page.vm.uploadStateData.value == 3 }
        // Read before send, because the video cache is emptied once the post is out.
        val trimmedBytes = File(trimmed).readBytes() // the video cache is emptied once the post is out
        assertArrayEquals(clip, trimmedBytes)
        val post = send(activity)
        assertEquals(1, Store.i(post, "types"))
        // The 8000 ms duration is stored in whole seconds, "8"; video and cover URLs point to
        // uploaded files.
        assertEquals("8", Store.s(post, "duration"))
        assertArrayEquals(trimmedBytes, uploaded(Store.s(post, "video")))
        assertTrue(uploaded(Store.s(post, "cover"))!!.isNotEmpty())
    }

    @Test
    fun publishesAnArticleWithABoldParagraphAndAPicture() {
        val activity = publishScreen()
        val page = activity.tab<PublishArticleFragment>("文章")
        val cover = TestGallery.add("cover.jpg", "image/jpeg", "JPEG cover".toByteArray())
        val inline = TestGallery.add("inside.jpg", "image/jpeg", "JPEG inside".toByteArray())

        page.vb.etTitle.setText("我的第一次长途自驾")
        page.vb.btnEditCover.performClick()
        TestGallery.pick(activity, "cover.jpg")
        // The article's first block, taken from the editor's list at position 0.
        val firstBlock = page.vb.recyclerView.itemAt(0).findViewById<TextView>(R.id.et_content)!!
        firstBlock.requestFocus()
        // The block is focused before the bold button is tapped, so the bold style lands on it;
        // parts[0] below has styles 1.
        firstBlock.text = "出发前检查胎压。"
        activity.vb.btnBottomActionFontBold.performClick()
        activity.vb.btnBottomActionStub.performClick()
        // The inline picture becomes the next block after the bold paragraph.
        TestGallery.pick(activity, "inside.jpg")
        waitFor("the uploads") { page.vm.uploadCoverStateData.value == 3 && page.vm.uploadImageStateData.value == 3 }
        val post = send(activity)

        assertEquals(3, Store.i(post, "types"))
        assertEquals("我的第一次长途自驾", Store.s(post, "title"))
        assertArrayEquals(cover.readBytes(), uploaded(Store.s(post, "cover")))
        val parts = Store.a(post, "mediaArticleEntityList").map { it.asJsonObject }
        // Three blocks in order: the bold text, the picture whose content is its uploaded URL, and
        // a block of type 3 after it.
        assertEquals(listOf(3, 2, 3), parts.map { Store.i(it, "types") })
        assertEquals("出发前检查胎压。", Store.s(parts[0], "content"))
        assertEquals(1, Store.i(parts[0], "styles"))
        assertArrayEquals(inline.readBytes(), uploaded(Store.s(parts[1], "content")))
    }

    @Test
    fun aCoverGoneBeforeItsUploadStopsTheUploadAndTheArticleThatWaitsForIt() {
        val activity = publishScreen()
        val page = activity.tab<PublishArticleFragment>("文章")
        val cover = TestGallery.add("gone-cover.jpg", "image/jpeg", "JPEG gone cover".toByteArray())
        page.vb.etTitle.setText("我的第一次长途自驾")
        // As in the photo test above, the cover is picked, 发布 is tapped and the file is deleted
        // while the server can answer nothing.
        synchronized(TestBackend.server.store()) { // the server answers no request while its store is held
            page.vb.btnEditCover.performClick()
            TestGallery.pick(activity, "gone-cover.jpg")
            activity.vb.includeNavBar.btnAction.performClick() // 发布 waits for the upload
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            cover.delete()
        }
        // The cover upload state reaches 2, the waiting dialog closes and the article is not sent.
        waitFor("the upload to be given up") { page.vm.uploadCoverStateData.value == 2 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun addsLabelsFoundBySearch() {
        val activity = publishScreen()
        activity.vb.btnBottomActionLabel.performClick()
        val labels = Opened(activity, SelectLabelActivity::class.java)
        // Before any search the label screen lists 7 labels.
        waitFor("the labels") { labels.screen.adapter.itemCount == 7 } // the interest labels
        labels.screen.vb.etContent.setText("露营")
        // Sends the search action the keyboard would send, which leaves exactly one result.
        labels.screen.vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search") { labels.screen.adapter.itemCount == 1 }
        labels.screen.vb.recyclerView.tapItem(0)
        assertEquals(listOf("露营"), textsOnScreen(labels.screen.vb.flexboxSelectedLabel))
        labels.screen.vb.includeNavBar.btnAction.performClick()
        labels.done()

        val status = activity.page<PublishStatusFragment>()
        assertEquals(listOf("露营"), textsOnScreen(status.vb.labelContainer))
        pictureAndText(activity, "营地的星空很美")
        // The stored post carries the one chosen label's id, 6.
        assertEquals(listOf(6), ids(send(activity), "labelIds"))
    }

    @Test
    fun picksATopicAndCreatesANewOne() {
        val activity = publishFromHome()
        val status = activity.page<PublishStatusFragment>()
        pictureAndText(activity, "今天的路况不错")

        activity.vb.btnBottomActionTopic.performClick()
        val topics = Opened(activity, SelectTopicActivity::class.java)
        waitFor("the topics") { topics.screen.adapter.itemCount > 0 }
        // Kept before the tap, so the topic's text and id can be checked after the screen closes.
        val first = topics.screen.list[0]
        topics.screen.vb.includeRecyclerView.recyclerView.tapItem(0)
        topics.done()
        assertTrue(status.vb.etContent.text.toString().contains(first.topic))

        // Waits ViewClickDelay.SPACE_TIME plus 50 ms before tapping the topic button a second
        // time.
        Thread.sleep(com.rentetec.xkapp.ext.ViewClickDelay.SPACE_TIME + 50)
        activity.vb.btnBottomActionTopic.performClick()
        val create = Opened(activity, SelectTopicActivity::class.java)
        create.screen.vb.includeNavBar.btnAction.performClick()
        // The create-topic dialog opened by the nav bar action; the cast fails if another dialog
        // is latest.
        val dialog = ShadowDialog.getLatestDialog() as CreateTopicDialog
        dialog.vb.tvContent.setText("山城夜景")
        dialog.vb.btnAction.performClick()
        create.done()
        assertTrue(status.vb.etContent.text.toString().contains("山城夜景"))

        val created = TestBackend.server.store().first("topics", "topic", "山城夜景")!!
        // Topic ids are stored in order of insertion: the picked topic, then the one just created.
        assertEquals(listOf(first.id, Store.i(created, "id")), ids(send(activity), "topicIds"))
    }

    @Test
    fun deleteInsideATopicOnTheVideoPageRemovesTheTopic() {
        // On the video page, a backspace with the cursor inside an inserted topic takes the whole topic away.
        val activity = publishScreen()
        val page = activity.tab<PublishVideoFragment>("视频")
        page.vb.etContent.setText("路上")
        // The cursor at 2 is the end of "路上", so the picked topic is appended there.
        page.vb.etContent.setSelection(2)
        activity.vb.btnBottomActionTopic.performClick()
        val topics = Opened(activity, SelectTopicActivity::class.java)
        waitFor("the topics") { topics.screen.adapter.itemCount > 0 }
        val topic = topics.screen.list[0].topic
        topics.screen.vb.includeRecyclerView.recyclerView.tapItem(0)
        topics.done()
        assertEquals("路上$topic", page.vb.etContent.text.toString())

        // Position 3 lies inside the inserted topic, after its first character, so one backspace
        // there removes the whole topic.
        page.vb.etContent.setSelection(3)
        page.vb.etContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        page.vb.etContent.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals("路上", page.vb.etContent.text.toString())
    }

    @Test
    fun addsANearbyPlaceFoundBySearch() {
        // Location permissions are granted before the home screen starts, so it takes a fix that
        // the place screen then uses.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = publishFromHome()
        waitFor("a location fix") { ldLocation.value != null }
        val status = activity.page<PublishStatusFragment>()
        status.vb.btnLocation.performClick()
        val places = Opened(activity, SelectLocationActivity::class.java)
        waitFor("the places nearby") { places.screen.vb.defaultRecyclerView.adapter!!.itemCount > 0 }
        // 北京饭店 is in the nearby list, and a search for 咖啡 fills the result list.
        assertTrue(places.screen.texts().contains("北京饭店"))
        places.screen.vb.etContent.setText("咖啡")
        places.screen.vb.etContent.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the search") { places.screen.vb.resultRecyclerView.adapter!!.itemCount > 0 }
        assertTrue(places.screen.texts().contains("东交民巷咖啡馆"))
        places.screen.vb.resultRecyclerView.tapItem(0)
        places.done()
        assertEquals("东交民巷咖啡馆", status.vb.btnLocation.text.toString())

        pictureAndText(activity, "下午在这里喝咖啡")
        val post = send(activity)
        assertEquals("东交民巷咖啡馆", Store.s(post, "address"))
        // The post stores the picked place's name as address and the city of the location fix.
        assertEquals("北京市", Store.s(post, "city"))
    }

    @Test
    fun postsIntoOneOfMyCarClubs() {
        val activity = publishScreen()
        activity.vb.btnBottomActionCarClub.performClick()
        val clubs = Opened(activity, SelectCarClubActivity::class.java)
        waitFor("my car clubs") { clubs.screen.adapter.itemCount > 0 }
        // User 7 belongs to exactly one car club, shown by this name, and picking it sets club id
        // 1 on the page and in the post.
        assertEquals(listOf("重庆风光车友会"), clubs.screen.list.map { it.name })
        clubs.screen.vb.includeRecyclerView.recyclerView.tapItem(0)
        clubs.done()
        assertEquals(1, activity.page<PublishStatusFragment>().selectedCarClubId)

        pictureAndText(activity, "车友会周末聚会")
        assertEquals(1, Store.i(send(activity), "clubId"))
    }

    @Test
    fun showsTheCommunityRules() {
        val activity = publishFromHome()
        activity.page<PublishStatusFragment>().vb.bannedRules.performClick()
        val dialog = ShadowDialog.getLatestDialog() as MessageLiteDialog
        assertTrue(dialog.isShowing)
        // The rules dialog's text begins with the first rule.
        assertTrue(dialog.vb.tvContent.text.toString().startsWith("1. 文明发言"))
    }
}
