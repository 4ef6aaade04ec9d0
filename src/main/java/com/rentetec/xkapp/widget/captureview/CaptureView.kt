/*
 * A capture button view that draws either a photo-shutter button or a video-recording control by
 * passing the canvas to one of two painters. The mode comes from the first styled attribute or
 * from mMode. In video mode the recording painter is used only after recordOrNot is set, by
 * startRecording or setRecordOrNot. Each size change is forwarded to both painters.
 */
package com.rentetec.xkapp.widget.captureview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.rentetec.xkapp.StyleableAttrs
import com.rentetec.xkapp.ui.camera.MediaObject

/**
 * 拍摄视图
 */
class CaptureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    enum class CaptureMode(value: Int) {
        CAPTURE(0), VIDEO(1)
    }

    private val capturePainter = CaptureButtonPainter(context)
    private val videoPainter = VideoRecordPainter(context)

    var mMode = CaptureMode.CAPTURE

    //是否在录制
    private var recording = false

    init {
        // Index 0 of the attribute set selects the mode: 0 gives CAPTURE, any other value gives
        // VIDEO, and an absent value keeps CAPTURE.
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.captureViewAttrs, defStyleAttr, defStyleRes)
        if (array.hasValue(0)) {
            val temp = array.getInt(0, 0)
            mMode = if (temp == 0) CaptureMode.CAPTURE else CaptureMode.VIDEO
        }
        array.recycle()
    }

    fun isRecording() = recording

    fun updateProgress(time: Long, progress: Float) {
        videoPainter.updateProgress(progress)
        invalidate()
    }

    // 开始录制视频回调
    fun startRecording() {
        recording = true
        recordOrNot = true
        invalidate()
    }

    // 停止录制视频回调
    fun stopRecording() {
        recording = false
        // Progress returns to zero, but recordOrNot stays true, so video mode keeps drawing the
        // recording painter in its idle state.
        videoPainter.setProgress(0f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        when (mMode) {
            CaptureMode.CAPTURE -> capturePainter.onDraw(canvas)
            CaptureMode.VIDEO -> {
                if (recordOrNot) {
                    videoPainter.onDraw(canvas, recording)
                } else {
                    capturePainter.onDraw(canvas)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        capturePainter.onSizeChanged(w, h)
        videoPainter.onSizeChanged(w, h)
    }

    private var recordOrNot = false

    fun setMediaObject(obj: MediaObject) {
        videoPainter.setMediaObject(obj)
    }

    fun setRecordOrNot(b: Boolean) {
        recordOrNot = b
        invalidate()
    }

    fun setRecording(recording: Boolean) {
        // Unlike the other setters this does not invalidate, so the change appears on the next
        // redraw.
        this.recording = recording
    }
}
