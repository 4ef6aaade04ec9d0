/*
 * Wraps one commentId, which has no default and must be passed.
 */
package com.rentetec.xkapp.model.body

data class CommentIDBody(
    val commentId: Int
)
