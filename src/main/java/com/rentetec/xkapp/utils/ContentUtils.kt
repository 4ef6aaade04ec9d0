package com.rentetec.xkapp.utils

import android.content.Context

import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.ui.media.MediaDetailArticleActivity
import com.rentetec.xkapp.ui.media.MediaDetailPictureActivity
import com.rentetec.xkapp.ui.media.MediaDetailVideoActivity

class ContentUtils {
    companion object {

        fun jumpMediaDetail(
            context: Context,
            media: Media
        ) {
            when (media.types) {
                1, 5 -> {
                    MediaDetailVideoActivity.startActivity(context, media.id)
                }
                2, 4 -> {
                    MediaDetailPictureActivity.startActivity(context, media.id)
                }
                3, 6 -> {
                    MediaDetailArticleActivity.startActivity(context, media.id)
                }
            }
        }
    }
}
