/*
 * Draws a text view whose background, border and text colours switch with the selected state,
 * using colours, stroke width and corner radii read once from XML attributes. Each layout pass
 * builds a fresh GradientDrawable from these fields and sets it together with a text colour list,
 * both taken from open getters so subclasses such as TurnoverButton can swap in other state lists.
 * Styling runs in onLayout rather than in the constructor, so a subclass's own fields are set
 * before the getters run.
 */
package com.rentetec.xkapp.widget.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.rentetec.xkapp.R
import com.rentetec.xkapp.StyleableAttrs

open class TurnoverTextView : AppCompatTextView {
    protected var ttTextColor = 0
    private var selectedTextColor = 0
    protected var ttBackgroundColor = 0
    private var selectedBackgroundColor = 0
    protected var ttBorderColor = 0
    private var selectedBorderColor = 0
    private var strokeWidth = 0f
    private var cornerRadius = 0f
    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomLeftRadius = 0f
    private var bottomRightRadius = 0f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        val defaultColor = ContextCompat.getColor(context, R.color.blue)
        // The numeric indices are positions in the StyleableAttrs.turnoverTextView array; colours
        // default to white for text and to the blue resource otherwise, and sizes default to 0.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.turnoverTextView, defStyle, 0)
        ttTextColor = a.getColor(8, Color.WHITE)
        selectedTextColor = a.getColor(9, Color.WHITE)
        ttBackgroundColor = a.getColor(0, defaultColor)
        selectedBackgroundColor = a.getColor(1, defaultColor)
        ttBorderColor = a.getColor(2, defaultColor)
        selectedBorderColor = a.getColor(3, defaultColor)
        strokeWidth = a.getDimension(4, 0f)
        cornerRadius = a.getDimension(7, 0f)
        topLeftRadius = a.getDimension(10, 0f)
        topRightRadius = a.getDimension(11, 0f)
        bottomLeftRadius = a.getDimension(5, 0f)
        bottomRightRadius = a.getDimension(6, 0f)
        a.recycle()
        // Replace the default TOP | START gravity with centered text
        if (getGravity() == 8388659) {
            gravity = Gravity.CENTER
        }
        includeFontPadding = false
    }

    /**
     * A stroke is added only for a positive width. A positive cornerRadius wins over the four
     * per-corner radii, which are applied only when at least one of them is positive.
     */
    private fun createBackgroundDrawable(): Drawable {
        val drawable = GradientDrawable()
        drawable.setGradientType(GradientDrawable.RECTANGLE)
        drawable.setColor(getBackgroundColorStateList())
        if (strokeWidth > 0) {
            // The width is truncated to whole pixels, so 2.7f draws a 2-pixel border.
            drawable.setStroke(strokeWidth.toInt(), getBorderColorStateList())
        }
        if (cornerRadius > 0) {
            drawable.cornerRadius = cornerRadius
        } else {
            if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
                // GradientDrawable takes an x and a y radius per corner, in the order top-left,
                // top-right, bottom-right, bottom-left, so each value is repeated.
                drawable.cornerRadii = floatArrayOf(
                    topLeftRadius,
                    topLeftRadius,
                    topRightRadius,
                    topRightRadius,
                    bottomRightRadius,
                    bottomRightRadius,
                    bottomLeftRadius,
                    bottomLeftRadius
                )
            }
        }

        return drawable
    }

    private fun createColorStateList(color: Int, selectedColor: Int): ColorStateList {
        // The selected colour is listed first because ColorStateList uses the first matching
        // entry; every other state falls through to the wildcard and gets the normal colour.
        val colors = intArrayOf(selectedColor, color)
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            StateSet.WILD_CARD
        )
        return ColorStateList(states, colors)
    }

    private fun applyStyle() {
        setBackground(createBackgroundDrawable())
        setTextColor(getTextColorStateList())
    }

    open fun getBackgroundColorStateList(): ColorStateList =
        createColorStateList(ttBackgroundColor, selectedBackgroundColor)

    open fun getBorderColorStateList(): ColorStateList =
        createColorStateList(ttBorderColor, selectedBorderColor)

    open fun getTextColorStateList(): ColorStateList =
        createColorStateList(ttTextColor, selectedTextColor)

    /**
     * Restyles after every layout pass, replacing the background drawable each time.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        applyStyle()
    }
}
