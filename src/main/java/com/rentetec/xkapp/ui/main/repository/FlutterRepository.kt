/*
 * Fetches selected-customer info by passing the body to apiService.getSelectCustomerInfo inside
 * joinPreviousOrRun on one private, lazily created ControlledRunner that every call on the
 * instance shares, and returns the BaseResult as is.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.response.BaseResult

class FlutterRepository {

    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<SelectCustomerInfo>>() }

    suspend fun getSelectCustomerInfo( body : SelectCustomerInfoBody) : BaseResult<SelectCustomerInfo> {
        return controlledRunner1.joinPreviousOrRun {
            apiService.getSelectCustomerInfo(body)
        }
    }


}
