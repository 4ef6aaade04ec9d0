/*
 * Wraps three apiService calls. Only the paged hot-topics request goes through joinPreviousOrRun
 * on a lazily created ControlledRunner; follow and unfollow call the service directly.
 */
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

    /**
     * Follow and unfollow return BaseResult<Any>, so callers get no typed payload and must rely on
     * the result wrapper alone.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> = apiService.follow(body)

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)
}
