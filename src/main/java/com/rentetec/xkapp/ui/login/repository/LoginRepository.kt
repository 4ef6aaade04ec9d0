/*
 * Wraps three login API calls: the image-verification check, the SMS code request and the login
 * itself. Each call builds its request body from the arguments and returns the service's
 * BaseResult. Each kind of call goes through its own ControlledRunner, typed by its result, so the
 * three never share a runner.
 */
package com.rentetec.xkapp.ui.login.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ImgVerifyBody
import com.rentetec.xkapp.model.body.LoginBody
import com.rentetec.xkapp.model.body.SendSMSForLoginBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.UserInfo

class LoginRepository {
    /**
     * Lazy, so each runner is created only when its call is first made.
     */
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<Boolean>>()
    }

    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<String>>()
    }

    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<UserInfo>>()
    }

    suspend fun checkImgVerify(phoneNumber: String): BaseResult<Boolean> {
        return controlledRunner.joinPreviousOrRun {
            apiService.checkImgVerify(ImgVerifyBody(phoneNumber))
        }
    }

    suspend fun sendSMSForLogin(phoneNumber: String, randStr: String, ticket: String) =
        controlledRunner2.joinPreviousOrRun {
            apiService.sendSMSForLogin(SendSMSForLoginBody(phoneNumber, randStr, ticket))
        }


    suspend fun login(phoneNumber: String, verifyCode: String, audience: String) =
        controlledRunner3.joinPreviousOrRun {
            apiService.login(LoginBody(phoneNumber, verifyCode, audience))
        }
}
