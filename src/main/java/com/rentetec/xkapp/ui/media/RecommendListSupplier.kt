/*
 * Supplies a new, empty ArrayList<Media> on every invocation.
 */
package com.rentetec.xkapp.ui.media

import com.rentetec.xkapp.model.Media

object RecommendListSupplier: () -> ArrayList<Media>{
    override fun invoke(): ArrayList<Media> {
        return ArrayList<Media>()
    }
}
