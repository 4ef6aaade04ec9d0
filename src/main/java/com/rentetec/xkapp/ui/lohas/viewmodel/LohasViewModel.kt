/*
 * Runs LohasRepository calls through BaseViewModel's launch helper and publishes the results in
 * two LiveData fields. getBannerData feeds bannerData, and getLohasData feeds lohasData and also
 * passes the caller's LoadingConfig.
 */
package com.rentetec.xkapp.ui.lohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.response.LohasResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.lohas.repository.LohasRepository

class LohasViewModel : BaseViewModel() {
    /**
     * The repository and both LiveData holders are created on first access, so observers and
     * callers share the same instances for the view model's lifetime.
     */
    private val repository by lazy {
        LohasRepository()
    }

    val bannerData by lazy {
        MutableLiveData<ArrayList<BannerBean>>()
    }

    val lohasData by lazy {
        MutableLiveData<LohasResponse>()
    }


    fun getBannerData() {
        launch({ repository.getBannerList() }, bannerData)
    }

    fun getLohasData(body: LohasListBody, loadingConfig: LoadingConfig) {
        launch({ repository.getLohasList(body) }, lohasData, loadingConfig)
    }
}
