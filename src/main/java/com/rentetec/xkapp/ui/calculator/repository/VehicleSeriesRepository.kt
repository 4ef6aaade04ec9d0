/*
 * Fetches the vehicle series for a factory body through apiService. Unlike CalculatorRepository,
 * it uses the runner's cancelPreviousThenRun instead of joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.calculator.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.model.response.BaseResult

class VehicleSeriesRepository {
    var controlledRunner2 = ControlledRunner<BaseResult<ArrayList<VehicleSeries>>>()

    suspend fun getVehicleSeries(body: FactoryBody) =
        controlledRunner2.cancelPreviousThenRun { apiService.getVehicleSeries(body) }
}
