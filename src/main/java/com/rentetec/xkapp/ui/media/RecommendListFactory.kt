/*
 * Supplies a new empty list of Media each time it is invoked.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.Media

object RecommendListFactory : Function0<ArrayList<Media>> {
    override fun invoke(): ArrayList<Media> {
        return arrayListOf()
    }

}
