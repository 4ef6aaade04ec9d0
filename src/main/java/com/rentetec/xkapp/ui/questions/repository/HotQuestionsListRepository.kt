/*
 * Exposes the question-and-answer network calls of apiService as suspend functions. The list and
 * hot-topic requests each go through their own ControlledRunner held by this instance, while
 * follow and unfollow call the service directly with no coordination here.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.HotQuestionsListBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QAResponse

class HotQuestionsListRepository {

    /**
     * Created on first use and kept for this repository's lifetime, so its coordination covers
     * only list requests made through this instance.
     */
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<QAResponse>>() }

    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<QAResponse>>() }

    /**
     * 问答列表接口
     */
    suspend fun getQaList(body: HotQuestionsListBody): BaseResult<QAResponse> {
        // The list goes through cancelPreviousThenRun, while getHotTopics below uses
        // joinPreviousOrRun on its own runner.
        return controlledRunner1.cancelPreviousThenRun {
            apiService.getQaList(body)
        }
    }

    /**
     * 热门专题
     */
    suspend fun getHotTopics(body: PageBody): BaseResult<QAResponse> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getHotTopics(body)
        }
    }

    /**
     * 关注问答
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> {
        return apiService.follow(body)
    }

    /**
     * 取消关注
     */
    suspend fun unfollow(body: FollowBody): BaseResult<Any> {
        return apiService.unfollow(body)
    }

}
