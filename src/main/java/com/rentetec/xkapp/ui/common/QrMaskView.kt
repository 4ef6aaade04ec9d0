/*
 * Draws a scanner-style overlay with four filled accent-coloured corner marks, a white outline
 * inset from the edges, and a gradient bar that sweeps downward. An endless animator runs from 0
 * to 1 every 2000 ms, stores the fraction in progress and invalidates, so onDraw places the bar
 * again on every frame. onMeasure takes the spec sizes as they are and builds the bar's gradient
 * once; onDraw then sets that gradient on the shared paint only for the bar.
 */
package com.rentetec.xkapp.ui.common

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import m.a.a.e_2

class QrMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var cornerLength = e_2.b(context, 15).toFloat()
    /**
     * Acts as the thickness of each corner arm and as the offset of the outline and the bar from
     * the view edges.
     */
    private var cornerInset = e_2.a(context, 4.5f).toFloat()
    /**
     * Raw pixels, unlike the other sizes, which are converted through the context.
     */
    private var strokeWidth = 3f
    private var barHeight = e_2.a(context, 2f).toFloat()

    private val paint = Paint()

    private val accentColor = Color.parseColor("#1f8dff")
    private val strokeColor = Color.WHITE
    private val barColor = Color.parseColor("#96999e")
    /**
     * Stays null until the first onMeasure, so the bar is drawn without a gradient before the
     * first measure.
     */
    private var shader: LinearGradient? = null

    init {
        paint.isAntiAlias = true
        paint.strokeWidth = strokeWidth
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    private var progress: Float = 0f
    /**
     * Declared after the init block, so this initializer runs after the paint is set up; it starts
     * at construction, not on attach, and RESTART (the default) jumps back to the top after each
     * pass.
     */
    private var animator: ValueAnimator = ObjectAnimator.ofFloat(0f, 1f).apply {
        duration = 2000
        repeatCount = ValueAnimator.INFINITE
        start()
    }.apply {
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The same paint still holds the bar gradient from the previous frame, and leaving it
        // would tint the corners.
        paint.shader = null
        paint.color = accentColor
        paint.style = Paint.Style.FILL
        // Each corner is two rectangles: an arm cornerLength long and cornerInset thick along one
        // edge, plus a perpendicular arm of the same thickness.
        canvas.drawRect(0f, 0f, cornerLength.toFloat(), cornerInset.toFloat(), paint)
        canvas.drawRect(0f, cornerInset, cornerInset, cornerLength.toFloat(), paint)

        canvas.drawRect(
            measuredWidth - cornerLength.toFloat(),
            0f, measuredWidth.toFloat(), cornerInset.toFloat(), paint
        )
        canvas.drawRect(
            measuredWidth.toFloat() - cornerInset.toFloat(), cornerInset, measuredWidth.toFloat(), cornerLength.toFloat(), paint
        )

        canvas.drawRect(
            0f,
            measuredHeight - cornerLength.toFloat(), cornerInset.toFloat(), measuredHeight.toFloat(), paint
        )
        canvas.drawRect(
            cornerInset.toFloat(),
            measuredHeight - cornerInset, cornerLength.toFloat(), measuredHeight.toFloat(), paint
        )

        canvas.drawRect(
            measuredWidth - cornerInset,
            measuredHeight - cornerLength.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat(), paint
        )
        canvas.drawRect(
            measuredWidth - cornerLength.toFloat(), measuredHeight - cornerInset, measuredWidth - cornerInset, measuredHeight.toFloat(), paint
        )

        // Outline runs along the inset line, meeting the inner edges of the corner arms.
        paint.color = strokeColor
        paint.style = Paint.Style.STROKE
        canvas.drawLine(cornerInset, cornerInset, measuredWidth - cornerInset, cornerInset, paint)
        canvas.drawLine(cornerInset, cornerInset, cornerInset, measuredHeight - cornerInset, paint)

        canvas.drawLine(measuredWidth - cornerInset, cornerInset, measuredWidth - cornerInset, measuredHeight - cornerInset, paint)
        canvas.drawLine(cornerInset, measuredHeight - cornerInset, measuredWidth - cornerInset, measuredHeight - cornerInset, paint)

        paint.shader = shader
        paint.style = Paint.Style.FILL
        // With height 500 and inset 10, progress 0 puts the top at 10, and progress 1 puts it at
        // 10 + 470 = 480, keeping the bar clear of the bottom corner band.
        val barTop = cornerInset + progress * (measuredHeight - cornerInset * 3)
        canvas.drawRect(cornerInset, barTop, measuredWidth - cornerInset, barTop + barHeight, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
        // Built only once, from the first measured width, so later size changes keep the original
        // gradient span.
        if (shader == null) {
            // The colours fade from transparent to accent at the middle and back again, so the bar
            // fades out toward both sides; REPEAT tiles it past the end point.
            shader = LinearGradient(
                0f, 0f, measuredWidth - cornerInset, barHeight,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT, accentColor, Color.TRANSPARENT, Color.TRANSPARENT),
                floatArrayOf(0f, 0.1f, 0.5f, 0.9f, 1f), Shader.TileMode.REPEAT
            )
        }
    }
}
