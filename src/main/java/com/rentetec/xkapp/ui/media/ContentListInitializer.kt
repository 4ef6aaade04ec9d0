/*
 * Creates a new empty list of MediaArticleEntity on each call.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.MediaArticleEntity

object ContentListInitializer : () -> ArrayList<MediaArticleEntity> {
    override fun invoke(): ArrayList<MediaArticleEntity> = arrayListOf()
}
