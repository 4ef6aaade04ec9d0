/*
 * Wraps UnbindCarRepository calls for unbinding a car, sending a login SMS and checking image
 * verification, each launched through BaseViewModel and posted into its own LiveData for the
 * screen to observe.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.UnbindCarBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.UnbindCarRepository

class UnbindCarViewModel : BaseViewModel() {

    private val repository by lazy {
        UnbindCarRepository()
    }

    /**
     * Declared var rather than lazy val, so reassigning it would leave existing observers on the
     * old instance.
     */
    var unbindCarData = MutableLiveData<Unit>()

    val sendSMSData by lazy {
        MutableLiveData<BaseResult<String>>()
    }

    val imgVerifyData by lazy {
        MutableLiveData<Boolean>()
    }

    fun unbindCar(body: UnbindCarBody) {
        launch({
            repository.unbindCar(body)
        }, unbindCarData, LoadingConfig(true))
    }

    fun sendSMSForLogin(
        phoneNumber: String,
        randStr: String,
        ticket: String,
        loadingConfig: LoadingConfig
    ) {
        // Uses launch2, and its LiveData holds the whole BaseResult rather than just the payload.
        launch2({
            repository.sendSMSForLogin(phoneNumber, randStr, ticket)
        }, sendSMSData, loadingConfig)
    }

    /**
     * The caller chooses the loading behaviour here instead of a fixed LoadingConfig.
     */
    fun checkImgVerify(phoneNumber: String, loadingConfig: LoadingConfig) {
        launch({
            repository.checkImgVerify(phoneNumber)
        }, imgVerifyData, loadingConfig)
    }
}
