/*
 * Holds one reply; only fav and liked can change after construction.
 */
package com.rentetec.xkapp.config.http.bean.media

/**
 * liked defaults to false when not passed.
 */
data class ReplyModel(
    val content: String,
    val ct: Long,
    var fav: Int,
    val id: Int,
    val parent: Int,
    val reviewerportrait: String,
    val reviewernickname: String,
    val replynickname: String,
    val replyportrait: String,
    val reviewer: Int,
    val target: Int,
    var liked: Boolean = false
)
