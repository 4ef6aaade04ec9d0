/*
 * Extends PlayerView, looks up the full-screen button in its layout and gives it a click handler
 * that does nothing. Ad overlay views come from f_2.a applied to this view.
 */
package com.rentetec.xkapp.config.exoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.rentetec.xkapp.R
import com.rentetec.xkapp.ext.bindClick
import com.google.android.exoplayer2.ui.PlayerView

import h.g.a.a.e2.y0.f_2

class ExoSmallControllerPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : PlayerView(context, attrs, defStyleAttr) {
    /**
     * Looked up after PlayerView's constructor has run; if the id is missing, the non-null View
     * field throws during construction.
     */
    private val fullScreenView: View = findViewById(R.id.iv_full_screen)

    init {
        fullScreenView.bindClick {
            // clicks are consumed without further action
        }
    }

    @Deprecated("Deprecated in Java")
    override fun getAdOverlayViews(): Array<out View> {
        return f_2.a(this)
    }
}
