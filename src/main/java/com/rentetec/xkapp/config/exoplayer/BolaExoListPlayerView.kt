/*
 * A list-item video view with a cover image, a normal-state layout, a seek bar and a position
 * text. It does not fetch a source: source is a public field, and onAttachedToWindow takes a
 * player from PlayerHolder.PlayerPool, passes this view to V and A and applies that source. The
 * 500 ms Runnable loop is started and stopped in a control dispatcher's i override rather than a
 * listener callback. Each tick refreshes duration, position and formatted time. Detaching removes
 * the loop, unbinds, pauses, mutes and returns the player.
 */
package com.rentetec.xkapp.config.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.report.CrashReporter
import com.rentetec.xkapp.databinding.ExoListPlayerBinding
import com.rentetec.xkapp.utils.gone
import com.rentetec.xkapp.utils.visible
import com.rentetec.xkapp.widget.ListImageView
import com.google.android.exoplayer2.video.v

import h.g.a.a.e1
import h.g.a.a.e2.d0
import h.g.a.a.f0
import h.g.a.a.h2.l0
import h.g.a.a.j0
import h.g.a.a.o1

import java.util.Formatter
import java.util.Locale

/**
 * @description 列表视频播放组件
 * 生命周期：附加到窗口时获取播放器并准备播放，分离时暂停播放并释放播放器资源
 */
class BolaExoListPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), e1.a,
    v,
    Runnable {

    /**
     * Read only in onAttachedToWindow, so a value set while attached takes effect at the next
     * attach.
     */
    var source: d0? = null
    private var player: o1? = null
    private val binding: ExoListPlayerBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.exo_list_player_view,
        this,
        true
    )
    private val coverView = ListImageView(context)
    /**
     * Buffer and formatter are created once and reused on every tick instead of per call.
     */
    private val formatBuilder by lazy { StringBuilder() }
    private val formatter by lazy { Formatter(formatBuilder, Locale.getDefault()) }

    init {
        // The normal layout hides while the controller is visible and returns when it is hidden.
        binding.exoPlayerView.setControllerVisibilityListener { if (it == View.VISIBLE) binding.layoutNormal.gone() else binding.layoutNormal.visible() }
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // 封面图盖在视频画面之上，首帧渲染后隐藏
        binding.exoPlayerView.addView(coverView, 3, layoutParams)
        // Play or pause requests sent through this dispatcher start or stop the loop, then return
        // whatever the base i returns.
        binding.exoPlayerView.setControlDispatcher(object : f0() {
            override fun i(
                player: e1,
                playWhenReady: Boolean
            ): Boolean {
                if (playWhenReady) {
                    this@BolaExoListPlayerView.player?.let {
                        PlayerHolder.PlayerPool.hold(it)
                    }
                    post(this@BolaExoListPlayerView)
                } else {
                    // removeCallbacks drops every queued copy of the Runnable.
                    removeCallbacks(this@BolaExoListPlayerView)
                }
                return super.i(player, playWhenReady)
            }
        })
    }

    fun pause() {
        player?.d(false)
    }

    fun setMuted(muted: Boolean) {
        player?.c1(muted)
        player?.let { PlayerHolder.PlayerPool.release(it) }
    }

    override fun q(error: j0) {
        super.q(error)
        CrashReporter.report(error)
    }

    override fun f() {
        super.f()
        coverView.gone()
    }

    // 每 500ms 刷新一次进度显示
    override fun run() {
        player?.let {
            // Unlike the big view, duration is set again on every tick, not once at a ready state.
            binding.seekBar.setDuration(it.duration)
            binding.seekBar.setPosition(it.U())
            // The same U() value feeds both the bar and the text, formatted through the shared
            // builder and formatter.
            binding.tvPosition.text = l0.c0(formatBuilder, formatter, it.U())
        }
        // Re-posting keeps the loop running until the dispatcher or onDetachedFromWindow removes
        // it.
        postDelayed(this, 500L)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loop stops first so no tick runs against a player that is about to be released and
        // set to null.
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
        player = PlayerHolder.PlayerPool.acquire()
        player?.V(this)
        player?.A(this)
        // The cover is shown again on every attach, so a reattached view starts covered until f
        // hides it.
        coverView.visible()
        binding.exoPlayerView.player = player
        // With no source set, the player is bound but given nothing to play.
        source?.let {
            player?.W0(it)
            player?.Q0()
        }
    }
}
