/*
 * Hands the repository call that sets a first payment password to the base class launch helper,
 * along with the request body, the LiveData that observers read, a loading setting with show
 * enabled and an API index of 1.
 */
package com.rentetec.xkapp.ui.partner.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.SetFirstPayPasswordBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.partner.repository.SetFirstPasswordRepository

class SetFirstPasswordViewModel : BaseViewModel() {

    private val repository by lazy { SetFirstPasswordRepository() }

    /**
     * Lazy creates this LiveData on first access, so every observer gets the same instance; its
     * Any type leaves the result untyped.
     */
    val setPayPasswordData by lazy { MutableLiveData<Any>() }

    /**
     * 设置首次支付密码
     */
    fun setFirstPayPassword(body: SetFirstPayPasswordBody) {
        launch(
            block = {
                repository.setFirstPayPassword(body)
            },
            liveData = setPayPasswordData,
            loadingConfig = LoadingConfig(
                show = true
            ),
            apiIndex = 1
        )
    }
}
