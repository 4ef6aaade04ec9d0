/*
 * Holds a tag's id, image string and name as read-only values.
 */
package com.rentetec.xkapp.config.http.bean.media

data class RecommendArticleTag(
    val id: Int,
    val img: String,
    val name: String
)
