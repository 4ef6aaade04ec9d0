/*
 * Serializable count plus one page of ClubLohasTrend items.
 */
package com.rentetec.xkapp.model.response

import com.rentetec.xkapp.model.ClubLohasTrend
import java.io.Serializable

data class ClubLohasTrendResponse(
    val count: Int,
    val list: List<ClubLohasTrend>
) : Serializable {
    /**
     * True only when the list holds exactly 10 items.
     */
    fun hasNextPage() = (list.size == 10)
}
