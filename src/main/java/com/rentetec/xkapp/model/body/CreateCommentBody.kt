/*
 * Holds id, target, content and reply; only reply has a default, 0.
 */
package com.rentetec.xkapp.model.body

data class CreateCommentBody(
    val id: Int,
    val target: Int,// 评论类型，
    val content: String,
    val reply: Int = 0

)
