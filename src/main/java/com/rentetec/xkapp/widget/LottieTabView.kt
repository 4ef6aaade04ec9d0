package com.rentetec.xkapp.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rentetec.xkapp.databinding.LottieTabViewBinding

/**
 * A tab of the home screen's bottom bar: a Lottie icon over the tab's name, with a badge for an
 * unread count. The name is the view's `android:text`; the icon is the animation named by Lottie's
 * own `lottie_fileName` (an asset) or `lottie_rawRes` attribute on this view. [select] marks the
 * tab selected (the name turns bold, the icon plays once) and [unSelect] undoes that; the state is
 * the view's [isSelected], which also reaches the children's state-list colours.
 */
class LottieTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val vb = LottieTabViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val text = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        vb.tabName.text = text.getText(0)
        text.recycle()

        // A missing or broken animation leaves the icon empty instead of failing the screen.
        vb.animationView.setFailureListener { Log.w("LottieTabView", "tab animation not loaded", it) }
        val lottie = context.obtainStyledAttributes(attrs, com.airbnb.lottie.R.styleable.LottieAnimationView)
        val rawRes = lottie.getResourceId(com.airbnb.lottie.R.styleable.LottieAnimationView_lottie_rawRes, 0)
        val fileName = lottie.getString(com.airbnb.lottie.R.styleable.LottieAnimationView_lottie_fileName)
        lottie.recycle()
        if (rawRes != 0) {
            vb.animationView.setAnimation(rawRes)
        } else if (!fileName.isNullOrEmpty()) {
            vb.animationView.setAnimation(fileName)
        }
        vb.msgView.visibility = View.INVISIBLE
    }

    fun select() {
        isSelected = true
        vb.tabName.setTypeface(null, Typeface.BOLD)
        vb.animationView.progress = 0f
        vb.animationView.playAnimation()
    }

    fun unSelect() {
        isSelected = false
        vb.tabName.setTypeface(null, Typeface.NORMAL)
        vb.animationView.cancelAnimation()
        vb.animationView.progress = 0f
    }

    /** Badge: 1..99 shows the number, above 99 shows "99+", 0 or less hides it. */
    fun showMsg(num: Int) {
        when {
            num in 1..99 -> {
                vb.msgView.text = num.toString()
                vb.msgView.visibility = View.VISIBLE
            }
            num > 99 -> {
                vb.msgView.text = "99+"
                vb.msgView.visibility = View.VISIBLE
            }
            else -> vb.msgView.visibility = View.INVISIBLE
        }
    }
}
