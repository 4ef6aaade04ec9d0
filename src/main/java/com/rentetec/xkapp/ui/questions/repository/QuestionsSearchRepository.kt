/*
 * Fetches hot question labels and associative search suggestions from apiService, each through
 * joinPreviousOrRun on its own lazily created ControlledRunner, so the two request kinds are
 * coordinated separately and never share a runner.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.AssociativeSearchBean
import com.rentetec.xkapp.model.QAHotLabel
import com.rentetec.xkapp.model.body.AssociativeSearchBody
import com.rentetec.xkapp.model.response.BaseResult

class QuestionsSearchRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<QAHotLabel>>>() }
    /**
     * A second runner, typed to the suggestion result, keeps suggestion requests apart from
     * hot-label requests.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<ArrayList<AssociativeSearchBean>>>() }

    suspend fun getQaHotQuestion() = controlledRunner.joinPreviousOrRun {
        apiService.getQaHotQuestion()
    }

    suspend fun getAssociativeSearchData(body: AssociativeSearchBody) =
        controlledRunner2.joinPreviousOrRun {
            apiService.getAssociativeSearchData(body)
        }
}
