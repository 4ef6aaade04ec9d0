package com.rentetec.xkapp.model

/**
 * 获取下一批次推荐车友 结果集
 */
data class NextBatchRecommenderList(
    //已展示用户id
    val impressedUsers: ArrayList<Int>,
    val resultList: ArrayList<RecommenderList>
)
