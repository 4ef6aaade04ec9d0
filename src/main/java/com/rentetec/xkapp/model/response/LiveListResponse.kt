/*
 * Holds read-only paging counters and reports whether another page follows.
 */
package com.rentetec.xkapp.model.response

open class LiveListResponse {
    var total: Int = 0
        private set
    var page: Int = 0
        private set
    var limit: Int = 0
        private set

    fun hasNextPage(): Boolean {
        // E.g. page 2, total 3 gives true; page 3 gives false.
        return page + 1 <= total
    }
}
