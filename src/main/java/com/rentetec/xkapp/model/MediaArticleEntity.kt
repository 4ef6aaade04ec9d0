/*
 * Serializable data record for one article block; only videoPlayer can change after construction.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class MediaArticleEntity(
    val idx: Int = 0,
    val types: Int = 0,
    val content: String = "",
    val cover: String = "",
    val styles: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    var videoPlayer: Any? = null

) : Serializable {
    /**
     * Codes 1 to 3 mark a block as video, picture or text.
     */
    companion object {
        const val TYPE_VIDEO = 1
        const val TYPE_PICTURE = 2
        const val TYPE_TEXT = 3
    }

}
