/*
 * Fetches a page of prizes and submits an address through apiService. Each request goes to
 * joinPreviousOrRun on a runner of its own, so the prize-list call and the address submission
 * never share the same runner.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.PrizeBean
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.SubmitAddressBody
import com.rentetec.xkapp.model.response.BaseResult

class PrizeDetailsRepository {
    private val controlledRunner by lazy { ControlledRunner<BaseResult<PrizeBean>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun getPrizeList(body: PageBody): BaseResult<PrizeBean> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getPrizeList(body)
        }
    }

    /**
     * Returns BaseResult<Any>, so the caller gets the payload untyped.
     */
    suspend fun submitAddress(body: SubmitAddressBody): BaseResult<Any> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.submitAddress(body)
        }
    }
}
