/*
 * Fetches the province list and the club list from the shared apiService. Each call goes through
 * its own lazily built ControlledRunner, so the two requests never share runner state.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.model.response.BaseResult

import java.util.ArrayList

class ClubLohasCategoryRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Province>>>() }
    suspend fun getProvince(): BaseResult<ArrayList<Province>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getProvince()
        }
    }

    /**
     * This runner is separate from the province one, and getLohasList uses cancelPreviousThenRun
     * where getProvince uses joinPreviousOrRun, so each request kind is coordinated under its own
     * policy.
     */
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ClubLohasList>>() }
    suspend fun getLohasList(body: ClubLohasListBody): BaseResult<ClubLohasList>{
        return controlledRunner3.cancelPreviousThenRun {
            apiService.getClubLohasList(body)
        }
    }
}
