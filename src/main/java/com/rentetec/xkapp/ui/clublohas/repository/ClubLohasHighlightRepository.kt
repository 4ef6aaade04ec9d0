/*
 * Loads the highlight for the ID in the body from apiService, passing the request through
 * cancelPreviousThenRun on a runner that is created on first use and kept for the life of the
 * repository.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ClubLohasHighlight
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.response.BaseResult

class ClubLohasHighlightRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ClubLohasHighlight>>() }
    suspend fun getHighlight(body: IDBody): BaseResult<ClubLohasHighlight>{
        return controlledRunner.cancelPreviousThenRun {
            apiService.getClubLohasHighlight(body)
        }
    }
}
