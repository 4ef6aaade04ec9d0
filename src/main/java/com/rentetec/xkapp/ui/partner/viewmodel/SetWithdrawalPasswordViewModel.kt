/*
 * Exposes two repository calls, each with its own LiveData so observers of one never receive the
 * other's result. The bank card password change goes through launch, and sending the SMS goes
 * through launch2.
 */
package com.rentetec.xkapp.ui.partner.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ChangingBankCardPasswordBody
import com.rentetec.xkapp.model.body.SendSmsForPayPwdBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.partner.repository.SetWithdrawalPasswordRepository

class SetWithdrawalPasswordViewModel : BaseViewModel() {

    private val repository by lazy { SetWithdrawalPasswordRepository() }

    val changingBankCardData by lazy { MutableLiveData<Any>() }

    /**
     * Typed as BaseResult<String>, unlike the Any used for the bank card result.
     */
    val sendSMSData by lazy { MutableLiveData<BaseResult<String>>() }

    fun changingBankCardPwd(body: ChangingBankCardPasswordBody) {
        // The arguments bind by position: block, LiveData, loading config, a false flag, then API
        // index 1, so reordering launch's parameters would silently change what each value means.
        launch(
            {
                repository.changingBankCardPwd(body)
            },
            changingBankCardData,
            LoadingConfig(
                show = true
            ),
            false,
            1
        )
    }

    /**
     * 发送短信
     */
    fun sendMessage(body: SendSmsForPayPwdBody) {
        launch2(
            block = {
                repository.sendMessage(body)
            },
            liveData = sendSMSData,
            loadingConfig = LoadingConfig(
                show = true
            )
        )
    }
}
