/*
 * Wraps two apiService calls: fetching nearby service stores and submitting roadside assistance
 * details. Each call runs through its own ControlledRunner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.AccidentRescueBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.response.BaseResult

class AccidentRescueRepository {

    /**
     * Separate runners keep the list request and the submission apart, so one never joins the
     * other.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<ServiceStore>>>() }
    suspend fun getServiceStoreList(body: ServiceStoreBody) = controlledRunner.joinPreviousOrRun {
        apiService.getNearbyServiceStore(body)
    }

    val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun submitRoadsideAssisianceInfo(body: AccidentRescueBody) = controlledRunner2.joinPreviousOrRun {
        apiService.submitRoadsideAssisianceInfo(body)
    }

}
