/*
 * Immutable holder of a MediaModel list, a result code and a Long time.
 */
package com.rentetec.xkapp.config.http.bean.media

data class BLoadMediaList(
    val list: List<MediaModel>,
    val result: Int,
    val time: Long
)
