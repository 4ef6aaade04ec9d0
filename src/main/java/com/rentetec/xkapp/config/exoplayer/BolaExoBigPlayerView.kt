/*
 * A constraint-layout video view that plays one remote clip, with a cover image over the picture
 * and its own seek bar. setDataSource asks the report service for a URL for the file name. On
 * success it loads the cover and builds a source through ExoPlayerFactory, passing it straight to
 * the player when one is attached. Attaching takes a player from PlayerHolder.PlayerPool, passes
 * this view to V and A, binds it and applies any stored source; detaching reverses these steps.
 * The callbacks hide the cover, set the bar's duration and start or stop a 500 ms Runnable loop,
 * guarded by isPolling, that moves the bar.
 */
package com.rentetec.xkapp.config.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ImageLoader
import com.rentetec.xkapp.common.net.ListUtils
import com.rentetec.xkapp.common.net.ServiceHolder
import com.rentetec.xkapp.common.report.CrashReporter
import com.rentetec.xkapp.databinding.ExoBigPlayerBinding
import com.rentetec.xkapp.utils.ToastUtils
import com.rentetec.xkapp.utils.gone
import com.rentetec.xkapp.utils.invisible
import com.rentetec.xkapp.utils.scopeOf
import com.rentetec.xkapp.utils.visible
import com.google.android.exoplayer2.video.v

import h.g.a.a.e1
import h.g.a.a.e2.d0
import h.g.a.a.j0
import h.g.a.a.o1
import h.g.a.a.s0

/**
 * @description 大视频播放组件
 * 生命周期：附加到窗口时获取播放器并准备播放，分离时暂停播放并释放播放器资源
 */
class BolaExoBigPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), e1.a, v,
    Runnable {

    /**
     * Tells whether the position loop is posted, so H neither posts it twice nor removes it when
     * nothing is queued.
     */
    private var isPolling = false
    private var player: o1? = null
    /**
     * Stored so that a source fetched before attach, or still held after a detach, reaches the
     * next player in onAttachedToWindow.
     */
    private var source: d0? = null
    private val binding: ExoBigPlayerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.exo_big_player_view,
        this,
        true
    )
    private val ivCover by lazy { ImageView(context) }

    init {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 封面图盖在视频画面之上，首帧渲染后隐藏
        binding.exoPlayerView.addView(ivCover, 3, layoutParams)
        // The controller and seek bar take turns: the bar hides while the controller is visible
        // and returns when it is hidden.
        binding.exoPlayerView.setControllerVisibilityListener {
            if (it == View.VISIBLE) {
                binding.seekBar.invisible()
            } else {
                binding.seekBar.visible()
            }
        }
        binding.exoPlayerView.controllerAutoShow = false
    }

    fun setDataSource(fileName: String?, coverFileName: String?) {
        // A null file name leaves the earlier source and cover as they were.
        if (fileName == null) return
        ListUtils.launchRequest(scopeOf(), {
            ServiceHolder.reportService().fetchSecretUrl(fileName)
        }, {
            // Both the request and the result code must succeed; otherwise the message is toasted
            // and source is not replaced.
            if (it.isSuccess && ListUtils.isSuccessCode(it.data?.result)) {
                ImageLoader.load(ivCover, coverFileName)
                source = ExoPlayerFactory.create()
                    .d(s0.c(it.data!!.secretedURL))
                // While detached the player is null, so the source is only stored and
                // onAttachedToWindow applies it later.
                player?.run {
                    W0(source!!)
                    Q0()
                }
            } else ToastUtils.show(this, it.message)
        })
    }

    fun play() {
        player?.d(true)
    }

    fun pause() {
        player?.d(false)
    }

    fun setMuted(muted: Boolean) {
        player?.c1(muted)
        player?.let { PlayerHolder.PlayerPool.release(it) }
    }

    override fun G(state: Int) {
        super.G(state)
        // 3：播放器已就绪
        if (state == 3) {
            player?.let {
                binding.seekBar.setDuration(it.duration)
            }
        }
    }

    override fun q(error: j0) {
        super.q(error)
        CrashReporter.report(error)
    }

    /**
     * Each true call holds the player in the pool before the guard. A second true in a row then
     * returns early, so the loop is posted once; isPolling changes only when the early returns are
     * not taken.
     */
    override fun H(playWhenReady: Boolean, reason: Int) {
        super.H(playWhenReady, reason)
        if (playWhenReady) {
            player?.let {
                PlayerHolder.PlayerPool.hold(it)
            }
            if (isPolling) return
            post(this)
        } else {
            if (!isPolling) return
            removeCallbacks(this)
        }
        isPolling = playWhenReady
    }

    override fun f() {
        // Nothing in this view makes the cover visible again after this.
        super.f()
        ivCover.gone()
    }

    // 每 500ms 刷新一次进度条位置
    override fun run() {
        player?.let {
            binding.seekBar.setPosition(it.U())
        }
        // Re-posting keeps the loop going until removeCallbacks in H or onDetachedFromWindow.
        postDelayed(this, 500L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loop is stopped before the player is dropped, and the view is unbound before the
        // player goes back to the pool; after this, every player call here is a no-op on null.
        removeCallbacks(this)
        binding.exoPlayerView.player = null
        pause()
        setMuted(true)
        player?.let {
            PlayerHolder.PlayerPool.release(it)
        }
        player = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Acquire may give null; every later call is null-safe, and the stored source is then not
        // applied.
        player = PlayerHolder.PlayerPool.acquire()
        player?.V(this)
        player?.A(this)
        binding.exoPlayerView.player = player
        source?.let {
            player?.W0(it)
            player?.Q0()
        }
    }
}
