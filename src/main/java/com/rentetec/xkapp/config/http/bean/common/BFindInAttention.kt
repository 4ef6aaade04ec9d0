/*
 * Wraps a list of AttentionModel entries together with an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.common

data class BFindInAttention(
    val list: List<AttentionModel>,
    val result: Int
)
