/*
 * Behaves exactly like AppCompatImageView and only gives layouts a distinct view type, with
 * overloaded constructors for XML inflation.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ListImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
