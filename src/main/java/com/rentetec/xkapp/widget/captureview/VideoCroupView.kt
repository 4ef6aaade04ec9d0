/*
 * A clip-range selector: a white rounded frame with a draggable handle at each end, red grip bars,
 * a playback indicator line, and labels for total and current time. updateProgress takes the
 * playback position and duration and derives minDistance, the pixel width of three seconds.
 * onTouchEvent moves leftX or rightX within bounds, and getClipStartTime and getClipEndTime map
 * those positions back to milliseconds. The usable track lies between the two handle widths, so
 * these mappings divide by measuredWidth minus 2 * wLength.
 */
package com.rentetec.xkapp.widget.captureview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.text.DecimalFormat
import m.a.a.e_2

class VideoCroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * mCurrent and mTotal are in seconds. slideStart is the indicator's pixel offset from the
     * track start. downX is the x of the last handled touch event.
     */
    var mCurrent = 0f
    var mTotal = 0f
    var slideStart = 0f
    var downX = 0f
    var downY = 0f
    val path = Path()
    val internalPath = Path()
    val internalRect = RectF()

    val sp10 = e_2.c(context, 10).toFloat()
    val mFormat = DecimalFormat("#0.0")
    val textMargin = e_2.b(context, 5).toFloat()
    val textPadding = e_2.b(context, 2)
    val hLength = e_2.b(context, 3).toFloat()//四角标记短边
    val wLength = e_2.b(context, 15).toFloat()//四角标记长边
    val gradius = e_2.b(context, 5).toFloat()//外框圆角
    val red = Color.parseColor("#E60613")
    val redWidth = e_2.b(context, 3)//四角标记曾宽
    val mPaint = Paint()

    /**
     * 选择器高度
     */
    val slideHeight = e_2.b(context, 56).toFloat()
    // 选择器超出控件高度
    val overLength = e_2.b(context, 3).toFloat()
    // 时间指示线宽高
    var slideWidth = e_2.b(context, 3)
    /**
     * Chooses which handle the current drag moves. It is set on ACTION_DOWN or through
     * setMoveLeft.
     */
    private var moveLeft = true
    /**
     * Smallest pixel gap allowed between the left handle's inner edge and rightX.
     */
    var minDistance = 10f
    var textWidth = 0f

    init {
        mPaint.isAntiAlias = true
        mPaint.textSize = sp10
        textWidth = mPaint.measureText("00.0s")
    }

    private fun textCenterOffset(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        val distance = (fontMetrics.ascent + fontMetrics.descent)
        return Math.abs(distance) / 2f
    }

    /**
     * leftX is the outer edge of the left handle. rightX is the inner edge of the right handle,
     * whose wLength width extends to its right.
     */
    var leftX = 0f//选择器左坐标
    var rightX = 0f//选择器右坐标

    fun updateProgress(progress: Float, time: Long, totalTime: Long) {
        this.mCurrent = time / 1000f
        this.mTotal = totalTime / 1000f
        // Gives the indicator offset along the track: progress 0.5 on a 330-pixel view with
        // wLength 15 gives 150.
        this.slideStart = progress * (width - 2 * wLength)
        // Three seconds in pixels: a 30-second total over a 300-pixel track gives 30.
        minDistance = 3f / this.mTotal * (measuredWidth - 2 * wLength)
        invalidate()
    }

    //　获得剪切结束时间
    fun getClipEndTime(): Float {
        if (mTotal == 0f) return 0f
        // With measuredWidth 330 and wLength 15, the initial rightX of 315 gives (315 - 15) / 300
        // * 30 s * 1000 = 30000 ms, the full clip.
        return ((rightX - wLength) / (measuredWidth - 2 * wLength)) * mTotal * 1000
    }

    //　获得剪切起始时间
    fun getClipStartTime(): Float {
        if (mTotal == 0f) return 0f
        // A leftX of 150 on a 300-pixel track of a 30-second clip gives 15000 ms.
        return (leftX / (measuredWidth - 2 * wLength)) * mTotal * 1000
    }

    fun setMoveLeft(b: Boolean) {
        moveLeft = b
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        internalPath.reset()
        var texty = 0f//文本y
        // The inner hole runs from the left handle's inner edge to rightX and is inset by hLength
        // at the top and bottom. Cutting it from the outer rect leaves a frame with wLength-wide
        // sides and hLength-thick top and bottom.
        internalRect.set(leftX + wLength, measuredHeight - overLength - slideHeight + hLength, rightX, measuredHeight - overLength - slideHeight + hLength + slideHeight - 2 * hLength)
        internalPath.addRoundRect(internalRect, gradius, gradius, Path.Direction.CW)

        mPaint.color = Color.BLACK
        mPaint.alpha = 128
        texty = measuredHeight - overLength - slideHeight
        // A semi-transparent black box at the slider's top left, sized from the sample time text
        // plus padding, sits behind the total-duration label.
        canvas.drawRoundRect(wLength + textMargin, texty + hLength + textMargin, wLength + textMargin + textWidth + textPadding * 2, texty + hLength +
                textMargin + mPaint.fontMetrics.bottom - mPaint.fontMetrics.top + textPadding * 2, gradius, gradius, mPaint)

        mPaint.color = Color.WHITE
        mPaint.alpha = 255
        canvas.drawText("${mFormat.format(mTotal) + "s"}", wLength + textMargin + textPadding,
            texty + hLength + textMargin + textPadding + mPaint.fontMetrics.bottom - mPaint.fontMetrics.top - textCenterOffset(mPaint), mPaint)

        // The current time is centred over the indicator line, above the slider.
        canvas.drawText("${mFormat.format(mCurrent) + "s"}", wLength + slideStart - textWidth / 2f, measuredHeight - slideHeight - 2 * overLength - 20, mPaint)
        canvas.save()
        // The DIFFERENCE clip removes the inner hole, so filling the outer path paints only the
        // frame. save and restore keep the clip from affecting the later draws.
        canvas.clipPath(internalPath, Region.Op.DIFFERENCE)
        mPaint.color = Color.WHITE
        path.reset()
        path.addRoundRect(leftX, measuredHeight - slideHeight - overLength, rightX + wLength, measuredHeight - overLength, gradius, gradius, Path.Direction.CW)
        canvas.drawPath(path, mPaint)
        canvas.restore()

        mPaint.color = red
        // The red grip bars are centred on each handle, half the slider height tall, starting a
        // quarter of the way down.
        canvas.drawRect(leftX + (wLength - redWidth) / 2f, measuredHeight.toFloat() - slideHeight + slideHeight / 4f, leftX + (wLength - redWidth) / 2f + redWidth, measuredHeight.toFloat() -
                slideHeight + slideHeight / 4f + slideHeight / 2f, mPaint)
        canvas.drawRect(rightX + (wLength - redWidth) / 2f + redWidth - redWidth, measuredHeight.toFloat() - slideHeight + slideHeight / 4f, rightX + (wLength - redWidth) / 2f +
                redWidth, measuredHeight + 0F - slideHeight + slideHeight / 4f + slideHeight / 2f, mPaint)

        mPaint.color = Color.WHITE
        // The indicator line runs at the playback position from above the slider to the bottom of
        // the view.
        canvas.drawRect(wLength + slideStart - slideWidth / 2f, measuredHeight.toFloat() - slideHeight - 2 * overLength, wLength + slideStart +
                slideWidth / 2f, measuredHeight.toFloat(), mPaint)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Puts the right handle flush with the right edge, so the default range covers the whole
        // clip. This runs on every measure pass and resets rightX each time.
        rightX = measuredWidth - wLength
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                // A touch counts only on a handle's wLength-wide strip. Returning false elsewhere
                // means this view gets no further events from that gesture.
                if (downX >= leftX && downX <= (leftX + wLength)) {
                    moveLeft = true
                    return true
                } else if (downX >= rightX && downX <= (rightX + wLength)) {
                    moveLeft = false
                    return true
                }
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // offset is the step since the last event, because downX advances after every
                // move. A step that breaks a limit is dropped, not saved up.
                val offset = event.x - downX
                if (moveLeft) {
                    // The left handle must stay at or right of 0 and leave wLength plus
                    // minDistance before rightX.
                    if (leftX + wLength + minDistance + offset < rightX && leftX + offset >= 0) {
                        leftX += offset
                    }
                } else {
                    // The right handle must keep the same gap from the left handle, and its outer
                    // edge must stay within measuredWidth.
                    if (leftX + wLength + minDistance < rightX + offset && rightX + offset + wLength <= measuredWidth) {
                        rightX += offset
                    }
                }
                downX = event.x
                invalidate()
                return true
            }
            else -> {
                // Up, cancel and other actions are consumed without changing any state.
                return true
            }
        }
    }

}
