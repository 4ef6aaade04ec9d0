/*
 * Holds the province list and the selected province for a container screen, and loads provinces
 * from LohasCategoryRepository through BaseViewModel.launch.
 */
package com.rentetec.xkapp.ui.lohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.lohas.repository.LohasCategoryRepository

class LohasCategoryContainerViewModel : BaseViewModel() {
    private val repository: LohasCategoryRepository by lazy { LohasCategoryRepository() }

    /**
     * Nothing in this class writes selectedProvinceData; it is exposed for other code to set and
     * observe.
     */
    val selectedProvinceData: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    val provinceData: MutableLiveData<ArrayList<Province>> by lazy { MutableLiveData<ArrayList<Province>>() }

    fun getProvinceList() {
        // launch runs the repository call and delivers its result to provinceData, with both
        // LoadingConfig flags off.
        launch({ repository.getProvince() }, provinceData, loadingConfig = LoadingConfig(false, false))
    }
}
