/*
 * Plays a single video from a URL passed in the intent, in a full-screen player view. initData
 * reads the URL and closes the screen if it is empty. Otherwise it builds an ExoPlayer bound to
 * the view and prepares the media item, so playback starts once the player is ready. The player is
 * held only in the player field and is released in onDestroy.
 */
package com.rentetec.xkapp.ui.media

import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityVideoFullscreenBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.gyf.immersionbar.ImmersionBar

class VideoFullscreenActivity : BaseActivity<BaseViewModel, ActivityVideoFullscreenBinding>() {
    companion object {
        const val EXTRA_URL = "extra_url"

        @JvmStatic
        fun startActivity(context: Context, url: String) {
            val intent = Intent(context, VideoFullscreenActivity::class.java)
            // A non-activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK.
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_URL, url)
            context.startActivity(intent)
        }
    }

    /**
     * Null before initData creates it and after releasePlayer, so later uses go through safe
     * calls.
     */
    private var player: SimpleExoPlayer? = null

    private val videoUrl: String by lazy {
        setEmptyToBlank(intent.getStringExtra(EXTRA_URL))
    }


    private fun initializePlayer() {
        val newPlayer = SimpleExoPlayer.Builder(this).build()
        // Playback begins as soon as preparation finishes, with no user tap.
        newPlayer.playWhenReady = true
        vb.videoView.player = newPlayer
        player = newPlayer
    }

    private fun releasePlayer() {
        val currentPlayer = player
        if (currentPlayer != null) {
            currentPlayer.playWhenReady = currentPlayer.playWhenReady
            currentPlayer.release()
        }
        // Clearing the field stops a second release call from touching an already released player.
        player = null
    }

    override fun getViewBinding(): ActivityVideoFullscreenBinding {
        return ActivityVideoFullscreenBinding.inflate(layoutInflater)
    }

    override fun initVM() {

    }

    override fun initData() {
        // Catches both a missing extra and an empty string, so the player is only built when there
        // is a source.
        if (TextUtils.isEmpty(videoUrl)) {
            finish()
            return
        }

        vb.includeNavBar.btnBack.setImageResource(R.drawable.ic_back_white)
        vb.includeNavBar.tvTitle.text = ""
        initializePlayer()

        val mediaItem = MediaItem.fromUri(videoUrl)
        player?.setMediaItem(mediaItem)
        player?.prepare()
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
    }

    override fun onDestroy() {
        // Frees the player's resources when the screen is destroyed.
        releasePlayer()
        super.onDestroy()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
