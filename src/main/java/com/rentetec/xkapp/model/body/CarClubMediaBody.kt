/*
 * Serializable paged request keyed by clueId with an order string; paging defaults to page 1, five
 * per page.
 */
package com.rentetec.xkapp.model.body

import java.io.Serializable

data class CarClubMediaBody(
        val clueId: Int,
        val order: String,
        val startPage: Int = 1,
        val pageSize: Int = PAGE_SIZE
) : Serializable {
    companion object {
        const val TYPE_HOTTEST = "hot"
        const val TYPE_NEWEST = "ct"
        const val PAGE_SIZE = 5
    }
}
