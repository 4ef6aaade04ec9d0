/*
 * Fetches a page of the user's topic votes by sending the body to apiService.getTopicMyVote
 * through one lazily created ControlledRunner kept for this repository instance.
 */
package com.rentetec.xkapp.ui.mine.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.TopicResponse

class TopicVoteRepository {
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<TopicResponse>>() }
    /**
     * Every call on this repository goes through the same runner, so how overlapping requests
     * interact is settled by joinPreviousOrRun.
     */
    suspend fun getTopicMyVote(body: TypePageBody): BaseResult<TopicResponse> { return controlledRunner2.joinPreviousOrRun {
        apiService.getTopicMyVote(body)
    } }
}
