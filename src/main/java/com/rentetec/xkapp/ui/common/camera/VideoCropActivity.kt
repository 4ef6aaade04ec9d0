/*
 * Opens a video crop screen for a path passed as an extra through start. onCreate pads the top bar
 * below a translucent status bar, then runs initViews, setupCaptureClick and setupListeners in
 * that order. The activity holds a view model, a lazily created frames model, a metadata
 * retriever, a timeout value and a crop helper for other methods to share. On destroy it recycles
 * every frame bitmap and resets the player.
 */
package com.rentetec.xkapp.ui.common.camera

import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import androidx.activity.viewModels
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.CropLayoutBinding
import com.rentetec.xkapp.util.StatusBarUtils
import com.rentetec.xkapp.util.updatePaddings
import h.c.a.a.a.b

class VideoCropActivity : b<CropLayoutBinding>(R.layout.activity_video_crop) {

    companion object VideoCropLauncher {
        private const val TAG_PATH: String = "TAG_PATH"

        fun start(context: Context, path: String) {
            val intent = Intent(context, VideoCropActivity::class.java)
            intent.putExtra(TAG_PATH, path)
            context.startActivity(intent)
        }
    }

    val viewModel by viewModels<VideoCropViewModel>()
    /**
     * Created on first access; onDestroy reads it, so it is built there if nothing used it before.
     */
    val frames by lazy { CropViewModel() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (StatusBarUtils.isTranslucentStatusBar(this))
            g()?.topBar?.apply {
                // Sets the padding to the status bar height outright, replacing any existing top
                // padding.
                updatePaddings(top = StatusBarUtils.getStatusBarHeight())
            }
        initViews(this)
        setupCaptureClick(this)
        setupListeners(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        for (bitmap in frames.bitmaps) {
            // The check skips bitmaps that were already recycled elsewhere.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        g()?.playerView?.resetPlayerWithDefault()
    }

    var cropPosition = 0
    val retriever = MediaMetadataRetriever()
    val timeoutMs = 5000
    val cropHelper = CropHelper()

    fun setStartTime(time: Int) {}

    fun setEndTime(time: Int) {}

}
