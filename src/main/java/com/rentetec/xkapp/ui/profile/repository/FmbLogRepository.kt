/*
 * Fetches the FMB log from the API, routing every getFmbLog call through one lazily created
 * ControlledRunner using its joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.profile.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.FmbLogResponse

class FmbLogRepository {
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<FmbLogResponse>>()
    }

    suspend fun getFmbLog() = controlledRunner.joinPreviousOrRun {
        apiService.getFMBLog()
    }

}
