/*
 * Opens the detail screen that matches a media item's type. Video, picture and article items each
 * have their own screen, which user and official items share. Any other type opens nothing.
 */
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
            // Each branch passes only media.id, so the detail screen must load the item's content
            // itself.
            when (media.types) {
                Media.TYPE_USER_VIDEO, Media.TYPE_OFFICIAL_VIDEO -> {
                    MediaDetailVideoActivity.startActivity(context, media.id)
                }
                Media.TYPE_USER_PICTURE, Media.TYPE_OFFICIAL_PICTURE_TEXT -> {
                    MediaDetailPictureActivity.startActivity(context, media.id)
                }
                Media.TYPE_USER_ARTICLE, Media.TYPE_OFFICIAL_ARTICLE -> {
                    MediaDetailArticleActivity.startActivity(context, media.id)
                }
            }
        }
    }
}
