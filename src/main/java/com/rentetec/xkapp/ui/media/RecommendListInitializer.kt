package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.Media

/**
 * Each call returns a new empty list, so no instance is shared.
 */
object RecommendListInitializer : () -> ArrayList<Media> {
    override fun invoke(): ArrayList<Media> = arrayListOf()
}
