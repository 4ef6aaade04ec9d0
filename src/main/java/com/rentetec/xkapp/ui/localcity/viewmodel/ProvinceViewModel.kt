/*
 * Loads the province list for the local-city screens: getProvinceList runs the repository fetch
 * through BaseViewModel.launch, which is given provinceData as the LiveData to observe and a fixed
 * LoadingConfig(false, false).
 */
package com.rentetec.xkapp.ui.localcity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.localcity.repository.LocalCityRepository
import java.util.ArrayList

class ProvinceViewModel : BaseViewModel() {
    private val repository by lazy { LocalCityRepository() }

    val provinceData by lazy { MutableLiveData<ArrayList<Province>>() }

    fun getProvinceList() {
        launch(
            {
                repository.getProvince()
            }, provinceData, LoadingConfig(false, false)
        )
    }
}
