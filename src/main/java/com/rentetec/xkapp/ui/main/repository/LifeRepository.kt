/*
 * Requests a token from apiService.getFmToken with a PhoneBody, wrapping the call in
 * joinPreviousOrRun on one lazily built, public ControlledRunner shared by every call on the
 * instance.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.response.BaseResult

class LifeRepository {

    val controlledRunner by lazy { ControlledRunner< BaseResult<String>>() }

    suspend fun getFmToken(body : PhoneBody) : BaseResult<String> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getFmToken(body)
        }
    }
}
