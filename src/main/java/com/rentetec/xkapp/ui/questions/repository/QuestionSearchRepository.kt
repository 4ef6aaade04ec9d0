/*
 * Wraps the question search, like and unlike API calls. Each call goes through its own lazily
 * created ControlledRunner, so a call of one method is coordinated only with earlier calls of that
 * same method.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QuestionSearchBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QAResponse

class QuestionSearchRepository {

    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<QAResponse>>() }
    /**
     * Kept separate from controlledRunner3, so a like and an unlike never share a runner.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<Any>>() }

    /**
     * A search started while another is running cancels it, so only the latest body's result is
     * delivered.
     */
    suspend fun getQaSearchContent(body: QuestionSearchBody) = controlledRunner1.cancelPreviousThenRun {
        apiService.getQaSearchContent(body)
    }

    /**
     * Returns the runner's BaseResult<Any>, so callers get no typed payload.
     */
    suspend fun likeQa(body: QaLikesBody) = controlledRunner2.cancelPreviousThenRun {
        apiService.getQaLike(body)
    }

    suspend fun unlikeQa(body: QaLikesBody) = controlledRunner3.cancelPreviousThenRun {
        apiService.getQaLike(body)
    }
}
