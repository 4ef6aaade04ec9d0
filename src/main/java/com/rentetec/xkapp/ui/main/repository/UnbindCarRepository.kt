/*
 * Sends unbind, SMS-login and image-verify requests through apiService, pairing each endpoint with
 * its own lazily created ControlledRunner, so runners never share state across endpoints.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.UnbindCarBody
import com.rentetec.xkapp.model.body.ImgVerifyBody
import com.rentetec.xkapp.model.body.SendSMSForLoginBody
import com.rentetec.xkapp.model.response.BaseResult

class UnbindCarRepository {

    /**
     * Each runner is typed to its call's result, so it cannot be reused for an endpoint with
     * another return type.
     */
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<Unit>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<String>>() }
    private val controlledRunner by lazy { ControlledRunner<BaseResult<Boolean>>() }

    suspend fun unbindCar(body: UnbindCarBody): BaseResult<Unit> {
        return controlledRunner3.joinPreviousOrRun { apiService.unbindCar(body) }
    }

    suspend fun sendSMSForLogin(
        phoneNumber: String,
        randStr: String,
        ticket: String
    ): BaseResult<String> {
        // The three strings go into SendSMSForLoginBody by position, in phoneNumber, randStr,
        // ticket order.
        return controlledRunner2.joinPreviousOrRun {
            apiService.sendSMSForLogin(
                SendSMSForLoginBody(
                    phoneNumber,
                    randStr, ticket
                )
            )
        }
    }

    suspend fun checkImgVerify(phoneNumber: String): BaseResult<Boolean> {
        // Only the phone number goes into ImgVerifyBody, and the Boolean result is returned as the
        // service gives it.
        return controlledRunner.joinPreviousOrRun {
            apiService.checkImgVerify(
                ImgVerifyBody(
                    phoneNumber
                )
            )
        }
    }
}
