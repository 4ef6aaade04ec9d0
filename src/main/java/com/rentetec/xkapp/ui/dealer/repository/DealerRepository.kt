/*
 * Fetches the dealer store list by passing a DealerBody to apiService.getStoreDealer. Every call
 * goes through joinPreviousOrRun on a single runner that this instance creates lazily and exposes
 * publicly.
 */
package com.rentetec.xkapp.ui.dealer.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.response.BaseResult

class DealerRepository {

    val controlledRunner: ControlledRunner<BaseResult<ArrayList<ServiceStore>>> by lazy { ControlledRunner() }

    suspend fun getDealerList(body: DealerBody) : BaseResult<ArrayList<ServiceStore>>{
        return controlledRunner.joinPreviousOrRun { apiService.getStoreDealer(body) }
    }
}
