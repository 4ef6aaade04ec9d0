/*
 * Immutable record of a tag's id, name, image, timestamp and counts.
 */
package com.rentetec.xkapp.config.http.bean

data class RandomTag(
    val ct: Long,
    val hot: Int,
    val hot30: Int,
    val hot7: Int,
    val id: Int,
    val img: String,
    val name: String
)
