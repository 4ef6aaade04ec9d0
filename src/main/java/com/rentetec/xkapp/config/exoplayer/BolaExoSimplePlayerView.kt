/*
 * Hosts a PlayerView that fills this ConstraintLayout, takes an instance from PlayerPool while
 * attached to a window, and forwards that instance's callbacks to a PlayerListener. On attach it
 * adds the view, acquires from the pool, passes itself to A and V, and applies any source set
 * earlier with W0 then Q0. On detach it passes itself to N and T, removes the view, runs pause and
 * resetPlayer(true), and returns the instance to the pool. The paused flag is shared by pause,
 * play, resetPlayer, isPause and state value 4 in G.
 */
package com.rentetec.xkapp.config.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.constraintlayout.widget.ConstraintLayout

import com.rentetec.xkapp.util.log.report.CrashReporter
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.v

import h.g.a.a.b1
import h.g.a.a.e1
import h.g.a.a.e2.d0
import h.g.a.a.e2.w0
import h.g.a.a.f0
import h.g.a.a.g2.k_2
import h.g.a.a.j0
import h.g.a.a.o1
import h.g.a.a.q1
import h.g.a.a.s0

class BolaExoSimplePlayerView @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attributes, defStyle), e1.a, v {
    /**
     * Null until onAttachedToWindow and again after onDetachedFromWindow, so each call on it is
     * skipped while detached.
     */
    private var players: o1? = null
    val playerView: PlayerView = PlayerView(context)
    /**
     * Kept so a source set before attach can still be applied in onAttachedToWindow.
     */
    var source: d0? = null
    val layoutParams by lazy { ConstraintLayout.b(MATCH_PARENT, MATCH_PARENT) }
    var listener: PlayerEvents.PlayerListener? = null
    private var paused: Boolean = false
    /**
     * Setting this changes only the flag; unlike pause and play it makes no call on players.
     */
    var isPause: Boolean
        set(value) {
            paused = value
        }
        get() { return paused }

    init {
        // When i is called with playWhenReady true, the current instance is passed to
        // PlayerPool.retain before the default handling runs; with no instance only the default
        // runs.
        playerView.setControlDispatcher(object : f0() {
            override fun i(player: e1, playWhenReady: Boolean): Boolean {
                if (playWhenReady) {
                    players?.let { PlayerPool.retain(it) }
                }
                return super.i(player, playWhenReady)
            }
        })
        // 0 is the parent id: pin all four edges to the parent
        layoutParams.h = 0
        layoutParams.k = 0
        layoutParams.q = 0
        layoutParams.s = 0
        playerView.useController = false
    }

    /**
     * Reads false when nothing is attached, and currentPosition reads 0.
     */
    val isPlaying: Boolean
        get() = players?.r() ?: false

    val currentPosition: Long
        get() = players?.U() ?: 0

    fun pause() {
        paused = true
        players?.d(false)
    }

    fun play() {
        paused = false
        players?.d(true)
    }

    /**
     * Clears paused, passes stop to c1, then hands the instance to PlayerPool.release.
     */
    fun resetPlayer(stop:Boolean = false) {
        paused = false
        players?.c1(stop)
        players?.let { PlayerPool.release(it) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Added on each attach and removed by removeAllViews on detach, so repeated attach cycles
        // do not stack copies of the view.
        addView(playerView, layoutParams)
        players = PlayerPool.acquire()
        players?.A(this)
        players?.V(this)
        playerView.player = players
        // Replays a source set by setDataSource before attach.
        source?.let {
            players?.W0(it)
            players?.Q0()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Runs in reverse of attach: N and T before the view is cleared, then pause and reset,
        // then release and drop the reference so later calls do nothing.
        players?.N(this)
        players?.T(this)
        playerView.player = null
        removeAllViews()
        pause()
        resetPlayer(true)
        players?.let { PlayerPool.release(it) }
        players = null
    }

    /**
     * Applied at once when attached; otherwise only stored for onAttachedToWindow.
     */
    fun setDataSource(url: String) {
        source = ExoPlayerFactory.instance().createSource(s0.c(url))
        players?.W0(source!!)
        players?.Q0()
    }

    override fun B(timeline: q1, reason: Int) {
        super.B(timeline, reason)
    }

    /**
     * Values outside 1 to 4 are ignored; 4 also clears paused so a finished clip is not reported
     * as paused.
     */
    override fun G(state: Int) {
        when (state) {
            1 -> { // idle
                listener?.onIdle()
            }
            2 -> { // buffering
                listener?.onBuffering()
            }
            3 -> { // ready
                listener?.onReady()
            }
            4 -> { // ended
                paused = false
                listener?.onEnded()
            }
        }
    }

    override fun H(shuffleModeEnabled: Boolean, reason: Int) {
        super.H(shuffleModeEnabled, reason)
    }

    override fun L(trackGroups: w0, trackSelections: k_2) {
        super.L(trackGroups, trackSelections)
    }

    override fun O(playWhenReady: Boolean) {
        super.O(playWhenReady)
    }

    override fun P(width: Int, height: Int) {
        super.P(width, height)
    }

    override fun S(isLoading: Boolean) {
        super.S(isLoading)
    }

    override fun Y(isPlaying: Boolean) {
        super.Y(isPlaying)
    }

    override fun c(playbackSuppressed: Boolean) {
        super.c(playbackSuppressed)
    }

    override fun d(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        super.d(width, height, unappliedRotationDegrees, pixelWidthHeightRatio)
    }

    override fun e(repeatMode: Int) {
        super.e(repeatMode)
    }

    override fun f() {
        listener?.onFirstFrame()
    }

    override fun g(playbackParameters: b1) {
        super.g(playbackParameters)
    }

    override fun h(positionDiscontinuityReason: Int) {
        super.h(positionDiscontinuityReason)
    }

    override fun i(playWhenReady: Boolean, playbackState: Int) {
        super.i(playWhenReady, playbackState)
    }

    /**
     * Only value 1 triggers onPlaybackStarted; every other value is ignored.
     */
    override fun j(playbackState: Int) {
        if (playbackState == 1) {
            listener?.onPlaybackStarted()
        }
    }

    override fun l() {
        super.l()
    }

    override fun p(timeline: q1, manifest: Any?, reason: Int) {
        super.p(timeline, manifest, reason)
    }

    /**
     * The error goes to CrashReporter first, since onError takes no argument and carries no
     * detail.
     */
    override fun q(error: j0) {
        super.q(error)
        CrashReporter.report(error)
        listener?.onError()
    }

    override fun t(isLoading: Boolean) {
        listener?.onLoadingChanged(isLoading)
    }

    override fun v(mediaItem: s0?, reason: Int) {
        super.v(mediaItem, reason)
    }
}
