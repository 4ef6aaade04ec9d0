/*
 * Holds the state for signing up to a club event: register hands the body to the repository inside
 * launch, and registerData is the LiveData passed along for the result.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasRegisterBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasRegisterRepository

/**
 * 限客乐活报名ViewModel
 */
class ClubLohasRegisterViewModel : BaseViewModel() {

    private val repository by lazy { ClubLohasRegisterRepository() }

    val registerData by lazy { MutableLiveData<Any>() }

    /**
     * 报名
     */
    fun register(body: ClubLohasRegisterBody) {
        // LoadingConfig(true) is fixed here, while the trend screen lets its callers choose the
        // config.
        launch({
            repository.register(body)
        }, registerData, LoadingConfig(true))
    }
}
