package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.common.getUnreadMessagesData
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.response.QuestionnaireResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.MainRepository

/**
 * The home screen's requests. None shows the loading dialog except getSelectCustomerInfo, whose
 * caller chooses. The vehicles and the unread count go to the shared values in common, so the
 * other tabs see them too.
 */
class MainViewModel : BaseViewModel() {

    private val repository by lazy { MainRepository() }

    /** The user found by phone number (a business card opened from Flutter). */
    val selectCustomerInfoData by lazy { MutableLiveData<SelectCustomerInfo>() }

    /** The mall's token for the signed-in user. */
    val fmTokenData by lazy { MutableLiveData<String>() }

    /** The satisfaction questionnaire waiting for the user, if any. */
    val questionnaireData by lazy { MutableLiveData<QuestionnaireResponse>() }

    /** Answer of the VIN sync; nothing reads it. */
    private val syncVinData by lazy { MutableLiveData<Any>() }

    fun getFmToken(mobile: String) {
        launch({ repository.getFmToken(PhoneBody(mobile)) }, fmTokenData, LoadingConfig(false))
    }

    fun getVehicle() {
        launch({ repository.getVehicle() }, vehicleInfoData, LoadingConfig(false))
    }

    fun getQuestionnaire() {
        launch({ repository.getQuestionnaire() }, questionnaireData, LoadingConfig(false))
    }

    fun syncVin() {
        launch({ repository.syncVin() }, syncVinData, LoadingConfig(false))
    }

    fun getUnreadMessage() {
        launch({ repository.getUnreadMessage() }, getUnreadMessagesData, LoadingConfig(false))
    }

    fun getSelectCustomerInfo(body: SelectCustomerInfoBody, loadingConfig: LoadingConfig) {
        launch({ repository.getSelectCustomerInfo(body) }, selectCustomerInfoData, loadingConfig)
    }
}
