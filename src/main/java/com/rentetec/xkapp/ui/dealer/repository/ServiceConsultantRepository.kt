/*
 * Fetches consulting-related data for a dealer code from apiService.getConsultingRelated. Each
 * call is wrapped in joinPreviousOrRun on a private, lazily created runner owned by this
 * repository instance.
 */
package com.rentetec.xkapp.ui.dealer.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ConsultingRelatedList
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.model.response.BaseResult

class ServiceConsultantRepository {

    private val controlledRunner1: ControlledRunner<BaseResult<ConsultingRelatedList>> by lazy { ControlledRunner() }

    suspend fun getServiceConsultantData(body: DealerCodeBody) : BaseResult<ConsultingRelatedList>{
        return controlledRunner1.joinPreviousOrRun { apiService.getConsultingRelated(body) }
    }
}
