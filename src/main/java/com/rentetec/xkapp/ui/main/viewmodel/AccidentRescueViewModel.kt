/*
 * Fetches a list of service stores and submits roadside-assistance requests, passing each lazily
 * created repository call to BaseViewModel.launch together with the LiveData meant to hold its
 * result and the caller's loading configuration.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.body.AccidentRescueBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.AccidentRescueRepository

/**
 * 功能：事故理赔、道路救援
 */
class AccidentRescueViewModel : BaseViewModel(){

    private val repository : AccidentRescueRepository by lazy {
        AccidentRescueRepository()
    }
    /**
     * Observers of this LiveData receive the store list requested by getServiceStoreResult.
     */
    val resultData : MutableLiveData<ArrayList<ServiceStore>> by lazy {
        MutableLiveData<ArrayList<ServiceStore>>()
    }

    val submitInfo : MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    fun getServiceStoreResult(body: ServiceStoreBody, loadingConfig: LoadingConfig) {
        launch({
            repository.getServiceStoreList(body)
        }, resultData, loadingConfig)
    }

    fun submitRoadsideAssisianceInfo(body: AccidentRescueBody,loadingConfig: LoadingConfig) {
        // Unlike the store query, this call passes apiIndex = 1 to launch.
        launch({
            repository.submitRoadsideAssisianceInfo(body)
        }, submitInfo,loadingConfig, apiIndex = 1)
    }

}
