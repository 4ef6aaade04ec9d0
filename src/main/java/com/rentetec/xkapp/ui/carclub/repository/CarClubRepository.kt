package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.body.AllCarClubBody
import com.rentetec.xkapp.model.response.AllCarClubResponse
import com.rentetec.xkapp.model.response.BaseResult

class CarClubRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<CarClub>>>() }
    suspend fun getMyclue() = controlledRunner.joinPreviousOrRun { apiService.getMyCarClub() }

    /**
     * Each endpoint gets its own runner, so getMyclue and getAllCarClub never share one; all
     * bodies passed here share this runner, and a new call cancels a running one, whose body may
     * ask for another page.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<AllCarClubResponse>>() }
    suspend fun getAllCarClub(body: AllCarClubBody) =
        controlledRunner2.cancelPreviousThenRun { apiService.getAllCarClub(body) }
}
