/*
 * Draws a dashed rounded outline along the view's edges and a filled rounded panel inset inside
 * it. One Paint is reused, and its colour and style are switched between the two shapes on every
 * draw.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import m.a.a.e

class VINBackgroundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    val lineWidth: Float by lazy { e.b(getContext(), 1) }
    val bgColor: Int by lazy { Color.parseColor("#b9eeff") }
    val lineColor: Int by lazy { Color.parseColor("#979797") }
    val paint: Paint by lazy { Paint() }
    val dashEffect: DashPathEffect by lazy { DashPathEffect(floatArrayOf(20f, 20f), 0f) }
    val internalWidth: Float by lazy { e.b(getContext(), 5) }

    /**
     * The lazy properties above are first created here, so the stroke width and dash pattern are
     * set once for all later draws.
     */
    init {
        paint.isAntiAlias = true
        paint.strokeWidth = lineWidth
        paint.pathEffect = dashEffect
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = lineColor
        paint.style = Paint.Style.STROKE
        // The edges sit half a stroke inside the bounds, so the stroke, which is centred on the
        // path, is not clipped. The fill below leaves a gap of internalWidth between itself and
        // the full stroke.
        canvas.drawRoundRect(lineWidth / 2, lineWidth / 2, measuredWidth - lineWidth / 2, measuredHeight - lineWidth / 2, 20f, 20f, paint)
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        canvas.drawRoundRect(lineWidth + internalWidth, lineWidth + internalWidth, measuredWidth - lineWidth - internalWidth, measuredHeight - lineWidth - internalWidth, 20f, 20f, paint)
    }
}
