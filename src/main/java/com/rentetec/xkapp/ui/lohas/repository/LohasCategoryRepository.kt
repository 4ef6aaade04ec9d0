/*
 * Fetches provinces and the Lohas list from apiService, sending each request through its own
 * ControlledRunner, and picks the runner call for the list by comparing the new request body with
 * the last one seen.
 */
package com.rentetec.xkapp.ui.lohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.LohasResponse

class LohasCategoryRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Province>>>() }
    var controlledRunner2 = ControlledRunner<BaseResult<LohasResponse>>()
    private var lastLohasBody: LohasListBody? = null

    suspend fun getProvince(): BaseResult<ArrayList<Province>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getProvince()
        }
    }


    suspend fun getLohasList(body: LohasListBody):BaseResult<LohasResponse> {
        // Uses equals; lastLohasBody starts null, so the first call takes cancelPreviousThenRun
        // and stores its body, while a repeated equal body goes to joinPreviousOrRun.
        if (body != lastLohasBody) {
            lastLohasBody = body
            return controlledRunner2.cancelPreviousThenRun {
                apiService.getLohasList(body)
            }
        }
        return controlledRunner2.joinPreviousOrRun {
            apiService.getLohasList(body)
        }
    }
}
