/*
 * Sends the first pay-password request through one lazily created ControlledRunner that all
 * setFirstPayPassword calls on this instance share, and returns the raw BaseResult.
 */
package com.rentetec.xkapp.ui.partner.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.SetFirstPayPasswordBody
import com.rentetec.xkapp.model.response.BaseResult

class SetFirstPasswordRepository {
    private val controlledRunner: ControlledRunner<BaseResult<Any>> by lazy { ControlledRunner() }

    suspend fun setFirstPayPassword(body: SetFirstPayPasswordBody) = controlledRunner.cancelPreviousThenRun {
        apiService.setFirstPayPassword(body)
    }
}
