/*
 * Bundles one MediaDetailModel with the actor, mid, result and time values.
 */
package com.rentetec.xkapp.config.http.bean.media

data class BMediaDetail(
    val actor: Int,
    val media: MediaDetailModel,
    val mid: Int,
    val result: Int,
    val time: Long
)
