package com.rentetec.xkapp.model

import com.rentetec.xkapp.model.response.TopicResponse

/**
 * description：话题初始化数据，包括话题排行、话题基本信息
 */
data class TopicInitData(
    var rankingData: TopicRanking? = null,
    var topicResponse: TopicResponse? = null
)
