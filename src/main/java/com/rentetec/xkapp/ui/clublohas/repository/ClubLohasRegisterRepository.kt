/*
 * Sends a registration body to apiService through joinPreviousOrRun on a lazily created runner and
 * returns the untyped BaseResult<Any> as received.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ClubLohasRegisterBody
import com.rentetec.xkapp.model.response.BaseResult

class ClubLohasRegisterRepository {
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun register(body: ClubLohasRegisterBody): BaseResult<Any> {
        return controlledRunner1.joinPreviousOrRun { apiService.clubLohasRegister(body) }
    }
}
