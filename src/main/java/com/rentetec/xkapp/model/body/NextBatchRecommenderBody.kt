package com.rentetec.xkapp.model.body

// 智能推荐下一批
data class NextBatchRecommenderBody(
    val labels: ArrayList<Int>,
    val impressedUsers: ArrayList<Int>,
)
