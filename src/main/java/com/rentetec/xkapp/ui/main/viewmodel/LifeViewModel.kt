/*
 * Requests a token for a mobile number through LifeRepository and hands the call to launch along
 * with fmTokenData.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.LifeRepository

/**
 *  生活服务ViewModel
 */
class LifeViewModel : BaseViewModel() {

    private val repository by lazy { LifeRepository() }

    /**
     * 理财 token
     */
    val fmTokenData by lazy { MutableLiveData<String>() }
    /**
     * The number is wrapped in PhoneBody without any check, so an empty string is still passed on.
     */
    fun getFmToken(mobile: String) {
        launch({ repository.getFmToken(PhoneBody(mobile)) }, fmTokenData, LoadingConfig(false))
    }
}
