/*
 * Fetches topic search results from apiService, sending every request through one runner that
 * belongs to the repository instance.
 */
package com.rentetec.xkapp.ui.search.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.TopicResponse

class SearchTopicRepository {
    private val searchRunner by lazy { ControlledRunner<BaseResult<TopicResponse>>() }
    suspend fun getSearchResult(body: SearchBody): BaseResult<TopicResponse> {
        // All searches share this runner, so cancelPreviousThenRun sees every call made on this
        // instance.
        return searchRunner.cancelPreviousThenRun {
            apiService.getSearchTopicResult(body)
        }
    }
}
