/*
 * Pairs an id with a types code, where 1 means content and 2 means comment; note that LabelEntity
 * uses 2 for its content type.
 */
package com.rentetec.xkapp.model.body

data class LikeBody(val id: Int, val types: Int) {
    companion object {
        const val TYPE_CONTENT = 1
        const val TYPE_COMMENT = 2
    }
}
