/*
 * Runs the getMyCarClub API call through a ControlledRunner, which is created lazily for each
 * instance and passes back its BaseResult list of CarClub.
 */
package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.response.BaseResult

class SelectCarClubRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<CarClub>>>() }
    suspend fun getMyCarClub() = controlledRunner.joinPreviousOrRun { apiService.getMyCarClub() }
}
