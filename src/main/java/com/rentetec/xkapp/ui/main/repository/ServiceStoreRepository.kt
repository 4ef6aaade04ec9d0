/*
 * Loads nearby service stores as an ArrayList by passing a ServiceStoreBody to apiService's
 * getNearbyServiceStore through joinPreviousOrRun on one runner.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.response.BaseResult
import java.util.ArrayList

class ServiceStoreRepository {
    /**
     * Public, unlike the runners in the other repositories, and built lazily on first access.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<ServiceStore>>>() }
    suspend fun getServiceStoreList(
        body: ServiceStoreBody
    ): BaseResult<ArrayList<ServiceStore>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getNearbyServiceStore(body)
        }
    }
}
