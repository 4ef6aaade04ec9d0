/*
 * Fetches the ClubLohas trend list from apiService, passing each request through a runner kept by
 * the repository instance.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.ClubLohasTrendResponse

class ClubLohasTrendRepository {
    /**
     * Created on first use and shared by every call on this instance.
     */
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<ClubLohasTrendResponse>>() }

    suspend fun getClubLohasTrendList(body: ClubLohasTrendBody): BaseResult<ClubLohasTrendResponse> =
        controlledRunner1.joinPreviousOrRun { apiService.getClubLohasTrend(body) }
}
