/*
 * Fetches customer info by sending a SelectCustomerInfoBody to apiService's getSelectCustomerInfo
 * through joinPreviousOrRun on a single runner.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.response.BaseResult

class ServiceStoreListRepository {
    /**
     * Lazy, so the runner is created on the first call to getSelectCustomerInfo rather than when
     * the repository is built.
     */
    private val controlledRunner9 by lazy { ControlledRunner<BaseResult<SelectCustomerInfo>>() }
    suspend fun getSelectCustomerInfo(body: SelectCustomerInfoBody): BaseResult<SelectCustomerInfo> {
        return controlledRunner9.joinPreviousOrRun {
            apiService.getSelectCustomerInfo(body)
        }
    }
}
