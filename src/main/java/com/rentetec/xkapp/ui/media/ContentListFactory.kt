/*
 * Supplies a new empty list of MediaArticleEntity each time it is invoked.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.MediaArticleEntity

object ContentListFactory : Function0<ArrayList<MediaArticleEntity>> {
    override fun invoke(): ArrayList<MediaArticleEntity> {
        return arrayListOf()
    }

}
