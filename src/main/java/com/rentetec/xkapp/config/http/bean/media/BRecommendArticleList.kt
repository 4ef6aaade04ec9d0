/*
 * Holds RecommendArticleModel items together with the actor, number, result and start integers.
 */
package com.rentetec.xkapp.config.http.bean.media

data class BRecommendArticleList(
    val actor: Int,
    val list: List<RecommendArticleModel>,
    val number: Int,
    val result: Int,
    val start: Int
)
