/*
 * Fetches question-tab page lists and hot topics from apiService, and sends follow and unfollow
 * requests. Each list call goes through its own lazily created ControlledRunner, so overlapping
 * calls are coordinated per endpoint. Follow and unfollow call the service directly, with no
 * runner.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.QuestionTabPageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QAResponse

class QuestionTabPageRepository {
    /**
     * Only getQaTabPageList uses this runner. Keeping it apart from controlledRunner2 means the
     * two list endpoints never share a runner.
     */
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<QAResponse>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<QAResponse>>() }

    suspend fun getQaTabPageList(body: QuestionTabPageBody): BaseResult<QAResponse> {
        return controlledRunner1.cancelPreviousThenRun {
            apiService.getQaTabPageList(body)
        }
    }

    suspend fun getHotTopics(body: PageBody): BaseResult<QAResponse> {
        // This uses joinPreviousOrRun, where the page-list call uses cancelPreviousThenRun.
        return controlledRunner2.joinPreviousOrRun {
            apiService.getHotTopics(body)
        }
    }

    /**
     * The result payload is typed Any, so callers get no typed body back.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any>{
        return apiService.follow(body)
    }

    suspend fun unfollow(body: FollowBody): BaseResult<Any>{
        return apiService.unfollow(body)
    }

}
