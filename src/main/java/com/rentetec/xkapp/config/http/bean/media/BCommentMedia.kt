/*
 * Immutable pairing of a comment ID with an integer result code.
 */
package com.rentetec.xkapp.config.http.bean.media

data class BCommentMedia(
    val commentID: Int,
    val result: Int
)
