/*
 * Sends three recommender requests to apiService, each through its own ControlledRunner, so a
 * newer call to an endpoint takes over from any earlier call to that same endpoint. Each method
 * suspends until its response arrives, so callers need a coroutine.
 */
package com.rentetec.xkapp.ui.login.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.NextBatchRecommenderList
import com.rentetec.xkapp.model.RecommenderList
import com.rentetec.xkapp.model.body.NextBatchRecommenderBody
import com.rentetec.xkapp.model.body.SystemRecommenderBody
import com.rentetec.xkapp.model.response.BaseResult
import okhttp3.RequestBody

class TalentRecommendationRepository {
    /**
     * Each ControlledRunner cancels the previous request
     * before running a new one.
     */

    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ArrayList<RecommenderList>>>() }

    /**
     * Each runner is created on first use and typed to its endpoint's result, so the three
     * endpoints never share one runner.
     */
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<NextBatchRecommenderList>>() }

    private val controlledRunner5 by lazy { ControlledRunner<BaseResult<Any>>() }


    /**
     * System recommender list
     */
    suspend fun getSystemRecommender(body: SystemRecommenderBody): BaseResult<ArrayList<RecommenderList>> {
        return controlledRunner3.cancelPreviousThenRun {
            apiService.getSystemRecommender(body)
        }
    }

    /**
     * Next System Recommender list
     */
    suspend fun getNextRecommender(body: NextBatchRecommenderBody):BaseResult<NextBatchRecommenderList>{
        return controlledRunner4.cancelPreviousThenRun {
            apiService.getNextRecommender(body)
        }
    }

    /**
     * select concerned recommender list
     */
    suspend fun userBatchConcerned(body: RequestBody): BaseResult<Any> {
        // The body arrives as a raw RequestBody that the caller has already built, so no typed
        // model is used here.
        return controlledRunner5.cancelPreviousThenRun { apiService.userBatchConcerned(body) }
    }
}
