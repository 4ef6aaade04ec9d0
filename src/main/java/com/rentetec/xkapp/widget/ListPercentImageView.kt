/*
 * Loads an image from a URL through Glide and resizes the view to its measured width, with a
 * height chosen by the image's orientation. It then shows the image and reports the final size to
 * the optional callback.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ListPercentImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun loadImage(url: String, callback: ((Int, Int) -> Unit)? = null) {
        // Posting moves the load to a later main-thread turn, which gives the view a chance to be
        // measured before measuredWidth is read below.
        post {
            Glide.with(this).asDrawable().load(url).into(object : CustomTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    val layoutParams = layoutParams
                    layoutParams.width = measuredWidth
                    // Landscape images get 16:9, so a width of 1080 gives a height of 607.
                    // Portrait and square images get 3:4, so the same width gives 1440.
                    if (resource.intrinsicWidth > resource.intrinsicHeight) {
                        layoutParams.height = (layoutParams.width / 16f * 9f).toInt()
                        setLayoutParams(layoutParams)
                    } else {
                        layoutParams.height = (layoutParams.width / 3f * 4f).toInt()
                        setLayoutParams(layoutParams)
                    }
                    setImageDrawable(resource)
                    callback?.invoke(layoutParams.width, layoutParams.height)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }
    }
}
