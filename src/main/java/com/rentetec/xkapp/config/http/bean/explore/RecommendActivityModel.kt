/*
 * Immutable record for one activity entry, with sdate and edate held as Int.
 */
package com.rentetec.xkapp.config.http.bean.explore

data class RecommendActivityModel(
        val cover: String,
        val edate: Int,
        val id: Int,
        val link: String,
        val sdate: Int,
        val title: String
)
