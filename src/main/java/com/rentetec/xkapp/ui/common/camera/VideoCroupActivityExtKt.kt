/*
 * Extension functions for VideoCropActivity that read the source video's metadata, build the trim
 * screen and run the clip job. extraMetaInfo has to run before initView, because initView sizes
 * its thumbnail strip and progress schedule from cropPosition and pulls frames from the same
 * retriever. viewModel.playing is the shared flag: the click handlers and the u listener set it,
 * and the observer in initView turns it into icon changes and progress scheduling. The y handler
 * clips the chosen range on the IO dispatcher into a timestamped mp4 and reports the result over
 * EventBus.
 */
package com.rentetec.xkapp.ui.common.camera

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.rentetec.devbox.core.ext.showToast
import com.rentetec.xkapp.R
import com.rentetec.xkapp.util.bindClick
import com.rentetec.xkapp.util.screenWidth
import com.rentetec.xkapp.util.StorageUtils
import com.rentetec.xkapp.util.video.VideoClipper
import com.rentetec.xkapp.config.exoplayer.listener.PlayerListener
import com.rentetec.xkapp.common.BusEvent
import com.rentetec.xkapp.common.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun VideoCropActivity.extraMetaInfo() {
    try {
        // A read or number-parse failure in these lines lands in the catch, which shows a toast
        // and finishes.
        retriever.setDataSource(this, Uri.parse(videoSourcePath()))
        // The width goes to onTrimProgress, the height to onSeekProgress and the duration in
        // milliseconds to setCropPosition.
        onTrimProgress(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt())
        onSeekProgress(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt())
        setCropPosition(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toInt())
    } catch (e: Exception) {
        showToast("视频解析失败")
        finish()
    }
    // Videos longer than 60 seconds are rejected
    if (cropPosition > 60000) {
        showToast("视频超过60秒")
        finish()
    }
}

fun VideoCropActivity.initClick() {
    binding?.apply {
        bindClick(x) {
            // Posts EVENT_TAG_CAPTURE_AGAIN on EventBus, then closes this screen.
            EventBus.getDefault().post(BusEvent("EVENT_TAG_CAPTURE_AGAIN"))
            finish()
        }
        bindClick(t) {
            if (u.isPlaying()) {
                u.pause()
                viewModel.playing.value = false
            } else {
                // u gets the source again only when isReady is false, so a resume after a pause
                // skips reloading.
                if (!u.isReady())
                    u.setDataSource(videoSourcePath())
                u.play()
                viewModel.playing.value = true
            }
        }
        bindClick(y) {
            binding?.apply {
                val from = s.clipStartTime
                val to = s.clipEndTime
                // An end time of 0.0, or an end at or before the start, leaves the click with no
                // effect.
                if (to == 0.0 || to <= from)
                    return@bindClick
                // The pattern gives a 14-digit name to the second, used as the mp4 file name under
                // the external dir.
                val date = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date())
                // An empty message means the clip job was started
                (when {
                    StorageUtils.hasSdCard() -> {
                        StorageUtils.getExternalDir(this@initClick)?.let { videoDir ->
                            showProgress()
                            val outputPath = videoDir.path + File.separator + date + ".mp4"
                            // Clipping runs on the IO dispatcher, and every UI change goes back
                            // through runOnUiThread.
                            lifecycleScope.launch(Dispatchers.IO) {
                                try {
                                    VideoClipper.clip(videoSourcePath(), outputPath, from, to)
                                } catch (e: Exception) {
                                    runOnUiThread {
                                        hideProgress()
                                        showToast("裁剪失败")
                                    }
                                    // Returning here keeps the complete event and finish from
                                    // running after a failed clip.
                                    return@launch
                                }
                                runOnUiThread {
                                    hideProgress()
                                    // The complete event carries outputPath, so listeners receive
                                    // the clipped file's path.
                                    EventBus.getDefault().post(BusEvent("EVENT_TAG_CAPTURE_COMPLETE", outputPath))
                                    finish()
                                }
                            }
                            // The empty string tells the toast step below to stay quiet, and a
                            // null external dir falls through to the elvis message.
                            return@let ""
                        } ?: "外部存储不可用"
                    }
                    else -> "没有发现外部存储卡"
                }).let {
                    if (it.isNotEmpty()) showToast(it)
                }
            }
        }
    }
}

fun VideoCropActivity.initView() {
    binding?.let {
        // One thumbnail per timeoutMs of video; the strip width is scaled against 60 seconds
        val itemCount = (cropPosition / timeoutMs).coerceAtLeast(1)
        val allWidth = cropPosition / 60000F * (screenWidth() - (it.s.wLength * 2))
        it.s.post {
            it.s.layoutParams = (it.s.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = (allWidth + it.s.wLength * 2).toInt()
                height = it.s.measuredHeight
            }
        }
        it.v.post {
            it.v.layoutParams = (it.v.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = allWidth.toInt()
                height = it.v.measuredHeight
            }
            // Adding 0.5 before toInt rounds to the nearest pixel, so 500 / 10 gives 50.
            frames.setFrameCount((allWidth / itemCount + 0.5).toInt())
            frames.setViewHeight(it.v.height)
        }
        it.v.adapter = frames
        // Horizontal scrolling is turned off so the strip stays fixed under s.
        it.v.layoutManager = object : LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = false
        }
        // getFrameAtTime takes microseconds, so timeoutMs * 1000 converts the step, and
        // OPTION_CLOSEST_SYNC picks the nearest sync frame.
        lifecycleScope.launch(Dispatchers.IO) {
            (0 until itemCount).forEach { i ->
                val bitmap = retriever.getFrameAtTime(timeoutMs * 1000L * i, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                // Frames are added on the UI thread in index order as they are decoded.
                this@initView.runOnUiThread { frames.addFrame(bitmap) }
            }
        }
        it.u.setDataSource(videoSourcePath())
        it.u.setListener(object : PlayerListener {
            override fun onPlay() {
                // onPlay starts u and sets playing to true, which starts the progress schedule in
                // the observer.
                it.u.play()
                viewModel.playing.value = true
            }

            override fun onPause() {
                viewModel.playing.value = false
            }
        })
        viewModel.playing.observe(this, { playing ->
            ImageLoader.load(it.t, if (playing) R.drawable.svg_play_pause else R.drawable.svg_play)
            if (playing) {
                // The schedule covers only the time left, e.g. 30000 - 12000 = 18000 ms.
                if (cropPosition < 0) return@observe
                // Drive the crop view's progress until the end of the video
                cropHelper.schedule(cropPosition - it.u.currentPosition) {
                    // With p at 12000 in a 30000 ms video, s receives the fraction 0.4.
                    val p = it.u.currentPosition
                    binding?.s?.updateProgress(p.toFloat() / cropPosition, p, cropPosition.toLong())
                }
            } else {
                // Stopping play cancels the pending progress updates.
                cropHelper.cancel()
            }
        })
    }
}
