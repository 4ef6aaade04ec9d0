package com.rentetec.xkapp.utils

import android.content.Context
import android.graphics.Color
import com.luck.picture.lib.style.PictureParameterStyle

object PictureSelectorUtils {

    /**
     * The picker's look for the WeChat-style gallery (isWeChatStyle(true)): dark title bar with
     * white title over a black grid. A new style each call, since the picker keeps the one it is
     * given.
     */
    @JvmStatic
    fun getWeChatStyle(context: Context): PictureParameterStyle {
        val style = PictureParameterStyle()
        style.pictureTitleBarBackgroundColor = Color.parseColor("#393A3E")
        style.pictureTitleTextColor = Color.WHITE
        style.pictureContainerBackgroundColor = Color.BLACK
        return style
    }
}
