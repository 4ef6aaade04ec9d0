/*
 * Extends TurnoverTextView with a disabled look: the constructor reads disabled background, border
 * and text colours, and the three overridden getters replace the base selected/normal lists with
 * enabled/disabled ones, adding a darker pressed background. The base class asks for these lists
 * whenever it restyles during layout, so these overrides decide what is drawn.
 */
package com.rentetec.xkapp.widget.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.StateSet
import androidx.core.content.ContextCompat
import com.rentetec.xkapp.R
import com.rentetec.xkapp.StyleableAttrs

class TurnoverButton : TurnoverTextView {
    private val disabledBackgroundColor: Int
    private val disabledTextColor: Int
    private val disabledBorderColor: Int

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context, attrs, defStyle
    ) {
        val defaultDisableColor = ContextCompat.getColor(context, R.color.colorHint)
        // Indices below are positions in the StyleableAttrs.turnoverButton array; unset background
        // and border colours fall back to the colorHint resource, and text falls back to white.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.turnoverButton, defStyle, 0)
        disabledBackgroundColor = a.getColor(0, defaultDisableColor)
        disabledTextColor = a.getColor(2, Color.WHITE)
        disabledBorderColor = a.getColor(1, defaultDisableColor)
        a.recycle()
        // Makes the view clickable so it receives touches and can enter the pressed state.
        isClickable = true
    }

    // Scales each RGB channel to 80% for the pressed state
    private fun darkenColor(color: Int): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Color.rgb returns an opaque colour, so any alpha is dropped; for example 200,100,50
        // becomes 160,80,40.
        return Color.rgb(red * 4 / 5, green * 4 / 5, blue * 4 / 5)
    }

    override fun getBackgroundColorStateList(): ColorStateList {
        val colors = intArrayOf(
            darkenColor(ttBackgroundColor), ttBackgroundColor, disabledBackgroundColor
        )
        // ColorStateList uses the first state set that matches, so pressed must come before
        // enabled; the wildcard catches every remaining state, which here is the disabled one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled),
            StateSet.WILD_CARD
        )
        return ColorStateList(states, colors)
    }

    override fun getBorderColorStateList(): ColorStateList {
        val colors = intArrayOf(ttBorderColor, disabledBorderColor)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), StateSet.WILD_CARD)
        return ColorStateList(states, colors)
    }

    override fun getTextColorStateList(): ColorStateList {
        val colors = intArrayOf(ttTextColor, disabledTextColor)
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), StateSet.WILD_CARD)
        return ColorStateList(states, colors)
    }
}
