package com.rentetec.xkapp.ext

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Tints this drawable with one colour. mutate() first, so other users of the same resource keep
 * their colour (it returns this same drawable).
 */
fun Drawable.tint(@ColorInt color: Int) {
    DrawableCompat.setTint(mutate(), color)
}
