/*
 * Comment record whose fav, reply and liked fields can change after construction, and reply may be
 * null.
 */
package com.rentetec.xkapp.config.http.bean.media

data class MediaCommentModel(
    val content: String,
    val ct: Long,
    var fav: Int,
    val id: Int,
    val nickname: String,
    val portrait: String,
    var reply: List<ReplyModel>?,
    val reviewer: Int,
    val target: Int,
    var liked:Boolean = false
)
