/*
 * Robolectric tests of the trim screen and the cover screen. The video helper writes the given
 * bytes to a new file. It registers with the media shadows the duration the metadata retriever
 * reports and one 640x480 avc track whose samples are those bytes. The trim test moves both range
 * bars, confirms, and checks the copy and request code passed to the cover screen. The cover test
 * adds frames at known times, moves the handle and catches the VideoData posted on EventBus
 * through Received.
 */
package com.rentetec.xkapp.ui.videoedit

import android.graphics.Bitmap
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.widget.SeekBar
import com.rentetec.xkapp.event.EventCode
import com.rentetec.xkapp.event.EventMessage
import com.rentetec.xkapp.model.VideoData
import com.rentetec.xkapp.texts
import com.rentetec.xkapp.waitFor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Trimming a picked video and choosing its cover frame, as the video publish page asks (request code 2). */
@RunWith(RobolectricTestRunner::class)
class VideoEditTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A video on the device: its file, the length the decoder reads, its samples for the extractor. */
    private fun video(bytes: ByteArray, durationMs: Long): String {
        // nanoTime in the name gives each call its own file, so registrations made by different
        // tests do not mix.
        val file = File("target/test-media/${System.nanoTime()}-clip.mp4").absoluteFile
        file.parentFile!!.mkdirs()
        file.writeBytes(bytes)
        // The duration is registered as milliseconds in text form.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(file.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.path), MediaFormat.createVideoFormat("video/avc", 640, 480), bytes)
        return file.path
    }

    class Received {
        var data: VideoData? = null
        @Subscribe
        fun on(msg: EventMessage) {
            // Keeps only the video data event and ignores other codes.
            if (msg.code == EventCode.RECEIVE_VIDEO_DATA) data = msg.obj as VideoData
        }
    }

    @Test
    fun trimsTheChosenRangeIntoACopyAndGoesOnToTheCover() {
        val bytes = "twenty-seconds-of-road".toByteArray()
        val path = video(bytes, 20_000)
        val intent = android.content.Intent(app, VideoTrimActivity::class.java)
            .putExtra(VideoTrimActivity.EXTRA_VIDEO_PATH, path).putExtra(VideoTrimActivity.EXTRA_VIDEO_REQUEST_CODE, 2)
        val screen = Robolectric.buildActivity(VideoTrimActivity::class.java, intent).setup().get()
        // The first two SeekBar children of the trimmer are taken as the start bar and the end
        // bar.
        val (startBar, endBar) = (0 until screen.vb.videoTrimmer.childCount).map { screen.vb.videoTrimmer.getChildAt(it) }.filterIsInstance<SeekBar>()
        // Progress is in milliseconds: 5000 and 15000 of a 20000 ms clip show as 00:05 - 00:15 /
        // 00:20.
        startBar.progress = 5_000
        endBar.progress = 15_000
        assertTrue(screen.texts().contains("00:05 - 00:15 / 00:20"))

        screen.vb.includeNavBar.btnAction.performClick()
        waitFor("the trimmed copy") { screen.isFinishing }
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideoExtractActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra(VideoExtractActivity.EXTRA_VIDEO_REQUEST_CODE, -1))
        val copy = File(next.getStringExtra(VideoExtractActivity.EXTRA_VIDEO_PATH)!!)
        // The trimmed copy is a new file that holds exactly the bytes registered as the track's
        // samples.
        assertTrue(copy.path != path)
        assertArrayEquals(bytes, copy.readBytes())
    }

    @Test
    fun handsBackTheFrameChosenWithTheHandleAsTheCover() {
        val path = video("eight-seconds".toByteArray(), 8_000)
        // The frames at 0 and at 4000000 µs (4 s) differ in size, so the cover's width shows which
        // frame was taken.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 4_000_000, Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888))
        val intent = android.content.Intent(app, VideoExtractActivity::class.java)
            .putExtra(VideoExtractActivity.EXTRA_VIDEO_PATH, path).putExtra(VideoExtractActivity.EXTRA_VIDEO_REQUEST_CODE, 2)
        val screen = Robolectric.buildActivity(VideoExtractActivity::class.java, intent).setup().get()
        waitFor("the first frame") { screen.vm.videoCoverData.value?.width == 64 && screen.vm.videoDurationData.value == 8_000L }

        // Progress 50 of an 8 s clip is 4 s, the time of the second frame.
        screen.vb.handlerTop.progress = 50 // the middle of the video
        // Setting progress in code does not call the listener, so the stop-tracking call that the
        // screen reacts to is made by hand.
        shadowOf(screen.vb.handlerTop).onSeekBarChangeListener.onStopTrackingTouch(screen.vb.handlerTop)
        waitFor("the middle frame") { screen.vm.videoCoverData.value?.width == 32 }
        val received = Received()
        EventBus.getDefault().register(received)
        // The subscriber is registered only around the tap and removed in finally, so it does not
        // stay on the default bus; the event therefore has to arrive during the tap.
        try {
            screen.vb.includeNavBar.btnAction.performClick()
        } finally {
            EventBus.getDefault().unregister(received)
        }
        assertTrue(screen.isFinishing)
        val data = received.data!!
        // The cover's size comes from the chosen 32x24 frame, while path, duration and request
        // code pass through unchanged.
        assertEquals(listOf(path, 32, 24, 8_000L, 2), listOf(data.videoPath, data.coverWidth, data.coverHeight, data.duration, data.requestCode))
        assertTrue(File(data.coverPath).length() > 0)
    }
}
