/*
 * Fetches two paged lists, media by type and the user's own posts, each through its own lazily
 * created ControlledRunner, which decides how a new call relates to one still in flight.
 */
package com.rentetec.xkapp.ui.mine.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

class ArticleVoteRepository {
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<MediaResponse>>()
    }

    /**
     * A second instance, so that work on getMyVote never joins or cancels a running getMediaByType
     * call.
     */
    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<MediaResponse>>()
    }

    /**
     * 获取媒体列表
     */
    suspend fun getMediaByType(body: TypePageBody) = controlledRunner.joinPreviousOrRun {
        apiService.getMediaType(body)
    }

    /**
     * 获取我发表的; a new call cancels a running one, whose body may ask for another page
     */
    suspend fun getMyVote(body: TypePageBody) = controlledRunner2.cancelPreviousThenRun {
        apiService.getMyVote(body)
    }

}
