/*
 * Runs the bank card list and unbind requests through apiService. Each request type has its own
 * lazily created ControlledRunner, so cancelPreviousThenRun only cancels earlier calls of the same
 * type.
 */
package com.rentetec.xkapp.ui.partner.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.BankCardBean
import com.rentetec.xkapp.model.body.UnBindBankCard
import com.rentetec.xkapp.model.response.BaseResult
import java.util.ArrayList

class BankCardListRepository {

    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<BankCardBean>>>() }
    suspend fun getBankCardList(): BaseResult<ArrayList<BankCardBean>> {
        return controlledRunner.cancelPreviousThenRun {
            apiService.getBankCardList()
        }
    }

    /**
     * This is a separate runner, so an unbind never cancels a running list request, and the
     * reverse also holds.
     */
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun unBindBankCard(body: UnBindBankCard): BaseResult<Any> {
        return controlledRunner1.cancelPreviousThenRun {
            apiService.unBindBankCard(body)
        }
    }



}
