/*
 * Wraps a list of AttentionModel with cid, count, last, a result code and a Long time.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BAttentionList(
    val cid: Int,
    val count: Int,
    val last: Int,
    val list: List<AttentionModel>,
    val result: Int,
    val time: Long
)
