/*
 * Paging fields that all default to 0, so default values report no next page.
 */
package com.rentetec.xkapp.model.response

open class BasePageResponse {
    val pageCount: Int = 0
    val pageNum: Int = 0
    val pageSize: Int = 0
    val rowCount: Int = 0
    val startPage: Int = 0

    /**
     * startPage 2 with pageCount 3 gives true, while startPage 3 gives false.
     */
    fun hasNextPage(): Boolean {
        return startPage + 1 <= pageCount
    }
}
