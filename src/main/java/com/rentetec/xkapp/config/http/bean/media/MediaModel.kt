/*
 * Holds one media list item in which every field has a default, so it can be built with no
 * arguments. page and obj1 are var, so callers can set them after construction. Two checks sort
 * the item by its types code.
 */
package com.rentetec.xkapp.config.http.bean.media

/**
 * @Description : 媒体资讯
 */
data class MediaModel(
    val attentioned: Boolean = false,
    val channel: Int = 0,
    val city: String? = null,
    val comment: Int = 0,
    val content: String? = null,
    val cover: String? = null,
    val ct: Long = 0,
    var fav: Int = 0,
    val id: Int = 0,
    var liked: Boolean = false,
    val medal: Int = 0,
    val nickname: String? = null,
    val owner: Int = 0,
    val portrait: String? = null,
    val pv: Int = 0,
    val share: Int = 0,
    val style: Int = 0,
    val title: String? = null,
    val types: Int = 0,
    val video: String? = null,
    var page: Int = 0,
    var obj1: String? = null
) {
    /**
     * Any types of 3 or above counts, so 3 and 4 both give true.
     */
    fun isOfficial(): Boolean {
        if (types >= 3) {
            return true
        }
        return false
    }

    /**
     * Only codes 1 and 4 match. Code 4 also passes isOfficial, so one item can give true for both
     * checks.
     */
    fun isVideo(): Boolean {
        if (types == 1 || types == 4) {
            return true
        }
        return false
    }
}
