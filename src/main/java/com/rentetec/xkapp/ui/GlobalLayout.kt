/*
 * Paints a ConstraintLayout with a rounded, optionally bordered rectangle built from its XML
 * attributes, and clips its children to that shape. The constructor reads the attributes by index,
 * builds one GradientDrawable and sets it as the background. setBackgroundColor later recolors
 * that same drawable.
 */
package com.rentetec.xkapp.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rentetec.xkapp.R
import com.rentetec.xkapp.StyleableAttrs

class GlobalLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val tintColor = ContextCompat.getColor(context, R.color.blue)

    init {
        val a = context.obtainStyledAttributes(
            attrs, StyleableAttrs.GlobalLayout, defStyleAttr, 0
        )
        // attrs
        val backgroundColor = a.getColor(0, tintColor)
        // One radius above zero rounds all corners alike, and the four corner values are then
        // ignored. With the default of 0, each corner uses its own value, which is also 0 when
        // unset.
        val radius: Float = a.getDimension(5, 0f)
        val lt: Float = a.getDimension(6, 0f)
        val rt: Float = a.getDimension(7, 0f)
        val lb: Float = a.getDimension(3, 0f)
        val rb: Float = a.getDimension(4, 0f)
        val strokeWidth: Float = a.getDimension(2, 0f)
        val strokeColor = a.getColor(1, tintColor)
        a.recycle()

        val gradientDrawable = GradientDrawable().also { drawable ->
            drawable.gradientType = GradientDrawable.RECTANGLE
            drawable.color = ColorStateList.valueOf(backgroundColor)
            // 圆角
            if (radius > 0) {
                drawable.cornerRadius = radius
            } else {
                // The values are x and y pairs in top-left, top-right, bottom-right, bottom-left
                // order. For example, lt 8 and rb 4 round only those two corners.
                drawable.cornerRadii = floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb)
            }
            // 边框
            if (strokeWidth > 0) {
                // The width is truncated to whole pixels, so 1.5 becomes 1.
                drawable.setStroke(strokeWidth.toInt(), strokeColor)
            }
        }
        background = gradientDrawable
        clipToOutline = true
    }

    /**
     * Recolors the existing drawable instead of replacing the background, so the corners and
     * border stay.
     */
    override fun setBackgroundColor(color: Int) {
        (background as GradientDrawable).color = ColorStateList.valueOf(color)
    }
}
