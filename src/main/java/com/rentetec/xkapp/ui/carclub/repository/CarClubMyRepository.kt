/*
 * Loads the car club list from apiService.getMyCarClub, passing the call through a
 * ControlledRunner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.response.BaseResult
import java.util.ArrayList

class CarClubMyRepository {

    /**
     * Lazy, so the runner is created only on the first request.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<CarClub>>>() }

    suspend fun getMyCarClub() = controlledRunner.joinPreviousOrRun {
        apiService.getMyCarClub()
    }
}
