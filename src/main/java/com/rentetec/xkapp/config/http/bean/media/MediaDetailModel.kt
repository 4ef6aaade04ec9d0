/*
 * Holds the detail of one media item as a data class. attentioned, comment, fav and liked are var,
 * so callers can update those in place, and isUser sorts the item by its types code.
 */
package com.rentetec.xkapp.config.http.bean.media

/**
 * @Description : 媒体资讯详情实体类
 */
data class MediaDetailModel(
    var attentioned: Boolean,
    val channel: Int,
    val city: String,
    var comment: Int,
    val content: String,
    val video: String,
    val cover: String,
    val cover1: String,
    val cover2: String,
    val ct: Long,
    var fav: Int,
    val id: Int,
    val imgList: List<String>,
    val tagList: List<RecommendArticleTag>?,
    var liked: Boolean,
    val medal: Int,
    val nickname: String,
    val owner: Int,
    val portrait: String,
    val pv: Int,
    val share: Int,
    val style: Int,
    val title: String,
    val types: Int,
) {
    /**
     * Returns true for any types of 2 or below, so 2 gives true and 3 gives false.
     */
    fun isUser(): Boolean {
        if (types > 2) {
            return false
        }
        return true
    }
}
