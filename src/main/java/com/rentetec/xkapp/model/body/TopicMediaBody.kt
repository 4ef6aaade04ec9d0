/*
 * Requests one page of media for a topic id, ordered newest or hottest, defaulting to page 1 of 5
 * items.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class TopicMediaBody(
    val id: Int, //主键
    val order: Int, //排序方式: TYPE_NEWEST 或 TYPE_HOTTEST
    val startPage: Int = 1,
    val pageSize: Int = 5
) : Serializable {
    companion object {
        const val TYPE_NEWEST = 1
        const val TYPE_HOTTEST = 2
        /**
         * PAGE_SIZE equals the pageSize default, so keep both in step when changing either.
         */
        const val PAGE_SIZE = 5
    }
}
