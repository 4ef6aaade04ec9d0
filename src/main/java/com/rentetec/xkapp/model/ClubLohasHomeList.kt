/*
 * Serializable page of ClubLohas items with mutable stage and sPage counters; ten or more items
 * means another page may follow.
 */
package com.rentetec.xkapp.model

import java.io.Serializable

data class ClubLohasHomeList(
    val list: ArrayList<ClubLohas> = ArrayList(),
    var stage: Int = 0,
    var sPage: Int = 0
) : Serializable {
    fun hasNextPage() = list.size >= 10
}
