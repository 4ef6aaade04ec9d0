/*
 * Serializable page of ClubLohas items; only a list of exactly ten items reports a next page.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class ClubLohasList(
    val list: List<ClubLohas> = arrayListOf()
) : Serializable {
    //是否还有下一页
    fun hasNextPage() = list.size == 10
}
