/*
 * Exposes two server requests, a page of prize data and an address submission, to observers
 * through lazily created LiveData fields. Each request method hands its repository call, its
 * target LiveData and a loading configuration to the inherited launch helper, always with apiIndex
 * 1.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.PrizeBean
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.SubmitAddressBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.PrizeDetailsRepository

class PrizeDetailsViewModel : BaseViewModel() {
    /**
     * Built on first access, which happens only when a request lambda runs, not at construction.
     */
    private val repository: PrizeDetailsRepository by lazy { PrizeDetailsRepository() }

    val prizeData: MutableLiveData<PrizeBean> by lazy {
        MutableLiveData<PrizeBean>()
    }

    fun getPrizeList(body: PageBody, loadingConfig: LoadingConfig){
        launch({ repository.getPrizeList(body) }, prizeData, loadingConfig, apiIndex = 1)
    }

    val submitAddressData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    fun submitAddress(body: SubmitAddressBody, loadingConfig: LoadingConfig){
        launch({ repository.submitAddress(body) }, submitAddressData, loadingConfig, apiIndex = 1)
    }

}
