/*
 * Loads Lohas category results and the province list into two LiveData fields through
 * LohasCategoryRepository, using BaseViewModel.launch for both. Each request passes its own
 * apiIndex to launch: 1 for the list and 2 for provinces.
 */
package com.rentetec.xkapp.ui.lohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.response.LohasResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.lohas.repository.LohasCategoryRepository

class LohasCategoryViewModel : BaseViewModel() {
    private val repository: LohasCategoryRepository by lazy { LohasCategoryRepository() }

    /**
     * Each LiveData is created lazily on first access, so observers and launch share the same
     * instance.
     */
    val resultData: MutableLiveData<LohasResponse> by lazy { MutableLiveData<LohasResponse>() }

    val provinceData: MutableLiveData<ArrayList<Province>> by lazy { MutableLiveData<ArrayList<Province>>() }

    /**
     * The caller chooses the loading behavior for each call, while getProvinceList always sets
     * both LoadingConfig flags to false.
     */
    fun getCategoryResult(body: LohasListBody, loadingConfig: LoadingConfig) {
        launch({ repository.getLohasList(body) }, resultData, loadingConfig = loadingConfig, apiIndex = 1)
    }

    fun getProvinceList() {
        launch({ repository.getProvince() }, provinceData, loadingConfig = LoadingConfig(false, false), apiIndex = 2)
    }
}
