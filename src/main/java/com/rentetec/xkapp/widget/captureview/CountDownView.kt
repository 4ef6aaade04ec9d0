/*
 * Shows recording time for a capture control. While recording it draws an elapsed-of-60-seconds
 * label with a dot, and switches to a large 3, 2, 1 countdown in the final three seconds.
 * Otherwise it shows the length of mMediaObject's clip. updateTime converts milliseconds into the
 * second fields and redraws, and setRecording picks the branch. onMeasure computes the text widths
 * that onDraw uses for centring.
 */
package com.rentetec.xkapp.widget.captureview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import com.rentetec.xkapp.ui.camera.MediaObject
import java.text.DecimalFormat
import m.a.a.e_2

class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    val sp14 = e_2.c(context, 14)
    val sp90 = e_2.c(context, 90)
    val red = Color.parseColor("#E60613")
    val internal = e_2.b(context, 5)
    val circleWidth = e_2.b(context, 8)

    val mFormat = DecimalFormat("#0.0")
    val mPaint = Paint().apply {
        isAntiAlias = true
    }

    private val textBounds = Rect()

    /**
     * Gives the distance from the baseline up to the glyph centre: ascent is negative and descent
     * positive, so ascent -13 and descent 3 give 5.
     */
    private fun textCenterOffset(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        val distance = (fontMetrics.ascent + fontMetrics.descent)
        return Math.abs(distance) / 2f
    }

    private val maxTimeText = "00.0 | 00.0"
    private val secondsText = "00.0秒"

    private var maxTextWidth = 0f
    private var secondsTextWidth = 0f
    private var digitWidth = 0

    var mCurrent: Float = 0f
    var mUsed: Float = 0f
    var mLeft: Float = 0f

    private var recording = false

    /**
     * time is the remaining milliseconds of a 60-second limit and progress the milliseconds added
     * since then. For example, time 45000 and progress 2000 give mLeft 45, mUsed 15 and mCurrent
     * 2, drawn as 17.0 | 60.0.
     */
    fun updateTime(time: Long, progress: Float) {
        mCurrent = progress / 1000
        mLeft = time / 1000f
        mUsed = (60 * 1000 - time) / 1000f
        invalidate()
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    var mMediaObject: MediaObject? = null

    override fun onDraw(canvas: Canvas) {
        val used = mFormat.format(mUsed + mCurrent)
        var text = ""
        var textOffsetX = 0f
        val offset = internal + circleWidth

        if (recording) {
            if (mLeft - mCurrent <= 3) {
                // Rounds the remaining seconds to the nearest whole number: 2.4 becomes 2 and 2.6
                // becomes 3, while 0.3 becomes 0 and draws nothing.
                val countEnd = ((mLeft - mCurrent) + 0.5).toInt()
                if (1 > countEnd || 3 < countEnd) return
                mPaint.textSize = sp90.toFloat()
                mPaint.color = Color.WHITE
                text = "$countEnd"
                textOffsetX = (measuredWidth - digitWidth) / 2f
            } else {
                mPaint.textSize = sp14.toFloat()
                mPaint.color = Color.WHITE
                // Centres the widest sample label plus the dot and gap, clamped at zero so a
                // narrow view starts at its left edge.
                textOffsetX = (measuredWidth - maxTextWidth - offset) / 2f
                if (textOffsetX < 0) textOffsetX = 0f
                text = "$used | 60.0"
                canvas.drawText(text, textOffsetX + offset, measuredHeight.toFloat(), mPaint)
                mPaint.color = red
                // The dot sits in the gap before the text, vertically centred on the glyph centre
                // rather than the baseline.
                canvas.drawCircle(
                    textOffsetX + circleWidth / 2f,
                    measuredHeight.toFloat() - textCenterOffset(mPaint),
                    circleWidth / 2f,
                    mPaint
                )
                // Returns early because this branch has already drawn its text.
                return
            }
        } else {
            val obj = mMediaObject ?: return
            mPaint.textSize = sp14.toFloat()
            mPaint.color = Color.WHITE
            textOffsetX = (measuredWidth - secondsTextWidth) / 2f
            if (textOffsetX < 0) textOffsetX = 0f
            // The duration is divided by 1000 and shown with one decimal place, followed by the
            // seconds suffix.
            text = "${mFormat.format(obj.duration / 1000f)}秒"
        }
        canvas.drawText(text, textOffsetX, measuredHeight.toFloat(), mPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mPaint.textSize = sp90.toFloat()
        // The large digit's bounds set the view's height and its minimum width, so the measured
        // size comes from text bounds alone.
        mPaint.getTextBounds("3", 0, 1, textBounds)
        digitWidth = textBounds.width()
        val digitHeight = textBounds.height()

        mPaint.textSize = sp14.toFloat()
        mPaint.getTextBounds(maxTimeText, 0, maxTimeText.length, textBounds)
        maxTextWidth = (textBounds.width() + 0).toFloat()
        textBounds.height()

        secondsTextWidth = mPaint.measureText(secondsText)
        // The width is the sample label plus the gap, the dot and 10 extra pixels, but never less
        // than the large digit's width.
        setMeasuredDimension((maxTextWidth.toInt() + internal + circleWidth + 10).coerceAtLeast(digitWidth), digitHeight)
    }

}
