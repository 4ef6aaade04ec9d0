/*
 * Clips an image view's drawing to a rounded rectangle. The constructor fills eight corner radii
 * from XML, onSizeChanged stores the padded content bounds, and onDraw builds a path from both and
 * clips the canvas to it before the image draws. Until the first size change there are no bounds,
 * so the image draws unclipped.
 */
package com.welratec.roundimageview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class RoundImageView : AppCompatImageView {

    private var bounds: RectF? = null
    /**
     * Adds anti-aliasing and bitmap filtering to every paint used while the clip is active,
     * smoothing the curved edges.
     */
    private val drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    private val clipPath = Path()

    // Radius pairs: top-left, top-right, bottom-right, bottom-left
    private val cornerRadii = FloatArray(8)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : this(
        context, attrs, 0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        val array = context.obtainStyledAttributes(attrs, RoundImageViewAttrs.styleable)
        // -1 marks an unset attribute. A shared round value, for example 8px, fills all eight
        // entries and the per-corner values are then ignored; otherwise only the corners that are
        // given are set, and the rest stay 0, which leaves them square.
        val roundAll = array.getDimension(RoundImageViewAttrs.round, -1f)
        if (roundAll != -1f) {
            for (i in cornerRadii.indices) {
                cornerRadii[i] = roundAll
            }
        } else {
            val topLeft = array.getDimension(RoundImageViewAttrs.topLeft, -1f)
            val topRight = array.getDimension(RoundImageViewAttrs.topRight, -1f)
            val bottomRight = array.getDimension(RoundImageViewAttrs.bottomRight, -1f)
            val bottomLeft = array.getDimension(RoundImageViewAttrs.bottomLeft, -1f)
            if (topLeft != -1f) {
                // Each corner takes two entries, its x and its y radius, so one value is written
                // twice.
                cornerRadii[0] = topLeft
                cornerRadii[1] = topLeft
            }
            if (topRight != -1f) {
                cornerRadii[2] = topRight
                cornerRadii[3] = topRight
            }
            if (bottomRight != -1f) {
                cornerRadii[4] = bottomRight
                cornerRadii[5] = bottomRight
            }
            if (bottomLeft != -1f) {
                cornerRadii[6] = bottomLeft
                cornerRadii[7] = bottomLeft
            }
        }
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val bounds = bounds
        if (bounds != null) {
            clipPath.reset()
            clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CW)
            canvas.drawFilter = drawFilter
            // save and restore limit the clip to the image drawn by super.onDraw.
            canvas.save()
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip covers the content box inside the padding. For example, w=100 with 10px left
        // and right padding gives left 10 and right 90. Padding changed later is picked up only on
        // the next size change.
        bounds = RectF(
            paddingLeft.toFloat(),
            paddingTop.toFloat() + 0,
            w - paddingRight.toFloat() + 0,
            h - paddingBottom.toFloat() + 0
        )
    }
}
