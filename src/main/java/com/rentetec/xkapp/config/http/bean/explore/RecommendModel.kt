/*
 * Immutable record for one recommended item, with all properties non-null and fixed after
 * construction.
 */
package com.rentetec.xkapp.config.http.bean.explore

data class RecommendModel(
    val banner: String,
    val cover: String,
    val fid: String,
    val id: Int,
    val link: String,
    val name: String,
    val types: Int,
    val modelid: Int,
    val line :String,
    val model :String
)
