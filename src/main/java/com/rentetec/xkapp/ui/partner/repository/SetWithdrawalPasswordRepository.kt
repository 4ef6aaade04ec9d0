/*
 * Wraps three suspending API calls for changing the bank-card password and sending SMS codes. Each
 * call is routed through joinPreviousOrRun on its own ControlledRunner, so calls of different
 * kinds never share a runner.
 */
package com.rentetec.xkapp.ui.partner.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ChangingBankCardPasswordBody
import com.rentetec.xkapp.model.body.SendSMSForLoginBody
import com.rentetec.xkapp.model.body.SendSmsForPayPwdBody
import com.rentetec.xkapp.model.response.BaseResult

class SetWithdrawalPasswordRepository {

    var controlledRunner1 = ControlledRunner<BaseResult<Any>>()
    suspend fun changingBankCardPwd(body: ChangingBankCardPasswordBody): BaseResult<Any> {
        return controlledRunner1.joinPreviousOrRun {
            apiService.changingBankCardPwd(body)
        }
    }

    /**
     * Built lazily on first use, and typed to BaseResult<String> to match the response type of the
     * SMS calls below.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<String>>() }
    suspend fun sendSMSForLogin(phoneNumber: String, randStr: String, ticket: String): BaseResult<String> {
        return controlledRunner2.joinPreviousOrRun {
            // The request body is assembled inside the block, so it is only built when the runner
            // actually executes the block.
            val  body = SendSMSForLoginBody(phoneNumber, randStr, ticket)
            apiService.sendSMSForLogin(body)
        }
    }

    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<String>>() }
    suspend fun sendMessage(body: SendSmsForPayPwdBody): BaseResult<String> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.sendMessage(body)
        }
    }

}
