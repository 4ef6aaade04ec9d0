/*
 * Sends ID-card upload, SMS code and partner certification requests to apiService for the partner
 * flow, returning each BaseResult unchanged to the caller.
 */
package com.rentetec.xkapp.ui.partner.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.CertifiedPartnerBody
import com.rentetec.xkapp.model.response.BaseResult
import okhttp3.RequestBody

class UploadIdCardRepository {
    var controlledRunner = ControlledRunner<BaseResult<Any>>()
    var  controlledRunner2 = ControlledRunner<BaseResult<Any>>()
    var  controlledRunner3 = ControlledRunner<BaseResult<Any>>()

    /**
     * Calls apiService directly without any ControlledRunner, so every call to this method issues
     * its own request.
     */
    suspend fun upLoadIdCard(body: RequestBody): BaseResult<Any> {
        return apiService.upLoadIdCard(body)
    }
    suspend fun getSmsVerifyCode(): BaseResult<Any> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getSmsVerifyCode()
        }
    }
    /**
     * Uses controlledRunner3, separate from the runner behind getSmsVerifyCode, so certification
     * and code requests never share a runner.
     */
    suspend fun certifiedPartner(body: CertifiedPartnerBody): BaseResult<Any> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.certifiedPartner(body)
        }
    }
}
