/*
 * Holds an id, a types code matching the constants below, and paging values; only startPage is
 * mutable.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class CommunityLabelBody(
    val id: Int = 0,
    val types: Int = 0,
    var startPage: Int = 1,
    val pageSize: Int = 5
) : Serializable {
    companion object {
        //		types:1热门 2视频 3标签
        const val TYPE_HOTTEST = 1
        const val TYPE_VIDEO = 2
        const val TYPE_LABEL = 3
    }
}
