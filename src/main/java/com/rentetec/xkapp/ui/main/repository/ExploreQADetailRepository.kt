package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QAResponse

class ExploreQADetailRepository {
    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<QAResponse>>()
    }

    suspend fun getHotTopics(body: PageBody) =
        controlledRunner2.joinPreviousOrRun {
            apiService.getHotTopics(body)
        }

    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }


    suspend fun follow(body: FollowBody): BaseResult<Any> = apiService.follow(body)

    /**
     * Unfollow, like follow, calls the service directly, so no follow or unfollow call is cancelled
     * or joined by another.
     */
    private val controlledRunner4 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)
}
