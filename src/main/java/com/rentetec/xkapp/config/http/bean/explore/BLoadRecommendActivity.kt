/*
 * Pairs a list of RecommendActivityModel entries with an integer result.
 */
package com.rentetec.xkapp.config.http.bean.explore

data class BLoadRecommendActivity(
        val list: List<RecommendActivityModel>,
        val result: Int
)
