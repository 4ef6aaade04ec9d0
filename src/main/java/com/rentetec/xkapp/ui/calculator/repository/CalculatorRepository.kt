/*
 * Fetches vehicle models and runs the two financial calculator steps by passing each body to the
 * shared apiService. Each call goes through joinPreviousOrRun on a ControlledRunner of its own.
 * The class itself does not make step two wait for step one, so the caller must keep that order.
 */
package com.rentetec.xkapp.ui.calculator.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.FinancialResult
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.body.FinancialCalculateBody
import com.rentetec.xkapp.model.body.FinancialConfigBody
import com.rentetec.xkapp.model.body.SeriesIdBody
import com.rentetec.xkapp.model.response.BaseResult
import com.google.gson.JsonObject

class CalculatorRepository {
    /**
     * Each endpoint has its own runner, typed to its own response. Overlapping calls are therefore
     * coordinated only with calls to the same method: a vehicle-model request never joins a
     * financial one.
     */
    var controlledRunner = ControlledRunner<BaseResult<ArrayList<VehicleModel>>>()
    suspend fun getVehicleModel(body: SeriesIdBody) =
        controlledRunner.joinPreviousOrRun { apiService.getVehicleModel(body) }

    var controlledRunner2 = ControlledRunner<BaseResult<JsonObject>>()
    //金融计算器步骤一
    suspend fun getFinancialConfig(body: FinancialConfigBody) =
        controlledRunner2.joinPreviousOrRun { apiService.getFinancialConfig(body) }

    var controlledRunner3 = ControlledRunner<BaseResult<FinancialResult>>()

    //金融计算器步骤二
    suspend fun getFinancialResult(body: FinancialCalculateBody) =
        controlledRunner3.joinPreviousOrRun { apiService.financialCalculate(body) }
}
