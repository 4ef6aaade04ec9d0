/*
 * Wraps a PlayerController in a ConstraintLayout. Construction inflates the video layout and binds
 * its PlayerView to the controller's exoPlayer, and every playback call and property forwards to
 * that controller. The view also acts as a coroutine scope on the main thread, and it intercepts
 * every touch so the player surface never handles one.
 */
package com.rentetec.xkapp.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.rentetec.xkapp.R
import com.google.android.exoplayer2.ui.PlayerView
import kotlin.coroutines.CoroutineContext
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * PlayerView的封装类
 *
 */
class ExoVideoPlayer
@JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs),
        CoroutineScope {

    // Supplies the context exposed by the CoroutineScope override below, so coroutines launched on
    // this view run on the main dispatcher.
    private val coroutineScope: CoroutineScope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    private val player: PlayerController = PlayerController(context.applicationContext)

    init {
        LayoutInflater.from(context).inflate(R.layout.stream_video_view, this, true)
        val playerView = findViewById<PlayerView>(R.id.exo_player_view)
        // Must come after the inflate call, or the PlayerView lookup finds nothing.
        playerView.player = player.exoPlayer
    }

    /**
     * 播放
     */
    fun play() = player.play()

    /**
     * 暂停
     */
    fun pause() = player.pause()

    val currentPosition: Long
        get() = player.currentPosition

    val duration: Long
        get() = player.duration

    val state: Int
        get() = player.state

    val isPlaying: Boolean
        get() = player.isPlaying

    val isPrepared: Boolean
        get() = player.isPrepared

    var dataSource: Uri?
        set(value) {
            player.dataSource = value
        }
        get() = player.dataSource

    var volume: Float
        set(value) {
            player.volume = value
        }
        get() = player.volume

    // Each assignment, including null, is passed straight on to the controller.
    var listener: MediaPlayListener? by Delegates.observable<MediaPlayListener?>(null) { _, _, newValue ->
        player.listener = newValue
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        //拦截所有触摸事件，不交给播放画面处理
        return true
    }
}
