/*
 * Pairs a list of RecommendModel entries with an integer result.
 */
package com.rentetec.xkapp.config.http.bean.explore

data class BLoadRecommendModel(
    val list: List<RecommendModel>,
    val result: Int
)
