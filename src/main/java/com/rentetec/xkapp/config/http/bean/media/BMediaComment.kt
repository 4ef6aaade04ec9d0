/*
 * Holds MediaCommentModel items, an integer list named likedSet and a result code.
 */
package com.rentetec.xkapp.config.http.bean.media

data class BMediaComment(
    val likedSet: List<Int>,
    val list: List<MediaCommentModel>,
    val result: Int
)
