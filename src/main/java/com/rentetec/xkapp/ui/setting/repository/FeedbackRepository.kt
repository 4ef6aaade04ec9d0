/*
 * Sends feedback bodies through apiService.sendFeedback. Every call on one instance goes through
 * the same runner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.setting.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ContentBody
import com.rentetec.xkapp.model.response.BaseResult

class FeedbackRepository {
    suspend fun sendFeedback(body: ContentBody) = controlledRunner.joinPreviousOrRun {
        apiService.sendFeedback(body)
    }
    /**
     * Created lazily on the first send and kept for the repository's lifetime.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<Unit>>() }
}
