/*
 * Exposes two apiService reads, the paged topic list and the topic ranking. Each read passes
 * through its own lazily created ControlledRunner, typed to its result, so the two requests never
 * share one runner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.TopicResponse
import java.util.ArrayList

class ExploreTopicRepository {
    val controlledRunner by lazy {
        ControlledRunner<BaseResult<TopicResponse>>()
    }

    suspend fun getTopicList(body: PageBody) =
        controlledRunner.joinPreviousOrRun {
            apiService.getTopicList(body)
        }

    val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<ArrayList<Topic>>>()
    }

    /**
     * Takes no PageBody: the ranking comes unpaged from apiService.getHotTopic as an ArrayList of
     * Topic.
     */
    suspend fun getTopicRanking() = controlledRunner2.joinPreviousOrRun { apiService.getHotTopic() }

}
