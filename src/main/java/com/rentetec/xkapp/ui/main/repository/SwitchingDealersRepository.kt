/*
 * Wraps three backend calls on the shared apiService. The consulting and vehicle calls each go
 * through their own ControlledRunner field via joinPreviousOrRun, and the service-ad update goes
 * straight to the service. The runners belong to the repository instance, so whatever coordination
 * they give covers only calls made on that same instance.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ConsultingRelatedList
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.model.body.UpdateServiceAD
import com.rentetec.xkapp.model.response.BaseResult

class SwitchingDealersRepository {


    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<ConsultingRelatedList>>() }
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<ArrayList<VehicleInfo>>>() }

    suspend fun getConsultingBody(body: DealerCodeBody): BaseResult<ConsultingRelatedList> {
        return controlledRunner1.joinPreviousOrRun { apiService.getConsultingRelated(body) }
    }

    /**
     * This overload shares its name with the one above, and Kotlin picks it by the UpdateServiceAD
     * argument type; it uses no runner and returns BaseResult<Any>.
     */
    suspend fun getConsultingBody(body: UpdateServiceAD): BaseResult<Any> {
        return apiService.getUpdateServiceAd(body)
    }

    suspend fun getVehicle(): BaseResult<ArrayList<VehicleInfo>> {
        return controlledRunner4.joinPreviousOrRun { apiService.getUserVehicle() }
    }
}
