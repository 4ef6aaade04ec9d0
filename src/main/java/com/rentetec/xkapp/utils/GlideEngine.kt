package com.rentetec.xkapp.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine

/**
 * The image loader handed to PictureSelector: it draws the device's pictures (content URIs or
 * paths) in the picker's grid with Glide. One shared instance.
 */
class GlideEngine private constructor() : ImageEngine {

    /** A cell of the picture grid, cropped to a square thumbnail. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        private val instance by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}
