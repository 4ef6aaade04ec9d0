/*
 * Holds one recommended article as read-only values; only channelName may be null.
 */
package com.rentetec.xkapp.config.http.bean.media

/**
 * Generated equals, hashCode and copy compare or carry all twenty properties.
 */
data class RecommendArticleModel(
    val channel: Int,
    val channelName: String?,
    val city: String,
    val comment: Int,
    val content: String,
    val cover: String,
    val cover1: String,
    val cover2: String,
    val ct: Long,
    val fav: Int,
    val id: Int,
    val liked: Boolean,
    val nickname: String,
    val owner: Int,
    val portrait: String,
    val pv: Int,
    val share: Int,
    val style: Int,
    val title: String,
    val types: Int
)
