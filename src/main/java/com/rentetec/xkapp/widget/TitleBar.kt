/*
 * A title bar built from a layout that holds left and right icon texts, a title and a divider. The
 * constructor reads the XML attributes once to set the icons, tints, title, divider colour and
 * background. The setters afterwards change the same child views directly, looking each one up by
 * id on every call.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.rentetec.xkapp.R
import com.rentetec.xkapp.ext.tint

class TitleBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.widget_title_bar, this)
        // Attributes are read by raw position in the TitleBar styleable array, so reordering that
        // array's entries changes which value each getter returns.
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0)

        val leftDrawable = obtainStyledAttributes.getDrawable(2)
        // Tints default to 0, and 0 counts as "not set", so an explicit fully transparent colour
        // is skipped rather than applied.
        val leftDrawableTint = obtainStyledAttributes.getColor(3, 0)

        val rightDrawable = obtainStyledAttributes.getDrawable(4)
        val rightDrawableTint = obtainStyledAttributes.getColor(5, 0)

        val title = obtainStyledAttributes.getString(6)
        val textTint = obtainStyledAttributes.getColor(7, 0)
        // Without this attribute, the divider takes the app's transparent colour.
        val lineColor = obtainStyledAttributes.getColor(1, ContextCompat.getColor(context, R.color.transparent))

        // The default of 0 leaves the bar background transparent when the attribute is absent.
        val backgroundColor = obtainStyledAttributes.getColor(0, 0)
        // Recycled only after every value has been read, because the array must not be used after
        // recycling.
        obtainStyledAttributes.recycle()

        leftDrawable?.let {
            if (leftDrawableTint != 0)
                it.tint(leftDrawableTint)
            // Uses the relative start slot, so the icon changes side in right-to-left layouts; the
            // right icon below uses the end slot.
            findViewById<TextView>(R.id.tb_left)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
        }
        rightDrawable?.let {
            if (rightDrawableTint != 0)
                it.tint(rightDrawableTint)
            findViewById<TextView>(R.id.tb_right)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
        }
        findViewById<TextView>(R.id.tb_title)!!.text = title
        if (textTint != 0)
            findViewById<TextView>(R.id.tb_title)!!.setTextColor(textTint)
        findViewById<View>(R.id.divider_label)!!.setBackgroundColor(lineColor)
        setBackgroundColor(backgroundColor)
    }

    fun setLeftDrawable(@DrawableRes res: Int) {
        findViewById<TextView>(R.id.tb_left)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
    }

    fun setLeftDrawableColor(@ColorInt color: Int) {
        // Tints only the compound drawables that are currently set. Called before setLeftDrawable,
        // it has nothing to tint, and a later setLeftDrawable replaces the tinted icon.
        findViewById<TextView>(R.id.tb_left)!!.compoundDrawablesRelative.forEach {
            it?.tint(color)
        }
    }

    fun setRightDrawable(@DrawableRes res: Int) {
        findViewById<TextView>(R.id.tb_right)!!.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, res, 0)
    }

    fun setRightDrawableColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tb_right)!!.compoundDrawablesRelative.forEach {
            it?.tint(color)
        }
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tb_title)!!.setTextColor(color)
    }

    fun setTitleText(text: String) {
        findViewById<TextView>(R.id.tb_title)!!.text = text
    }

    fun setLeftClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tb_left)!!.setOnClickListener(listener)
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        findViewById<TextView>(R.id.tb_right)!!.setOnClickListener(listener)
    }
}
