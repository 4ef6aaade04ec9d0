/*
 * Fetches a filtered club list through the repository's getLohasList into resultData, and keeps a
 * province-city selection LiveData that this class only stores.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasCategoryRepository

class ClubLohasCategoryContainerViewModel : BaseViewModel() {
    private val repository by lazy { ClubLohasCategoryRepository() }

    /**
     * This class never writes this value; lazy creates one instance on its first read and returns
     * it after that.
     */
    val selectedProvinceCityData by lazy { MutableLiveData<ClubLohasProvinceCityPair>() }
    val resultData by lazy { MutableLiveData<ClubLohasList>() }


    fun getCategoryResult(body: ClubLohasListBody, loadingConfig: LoadingConfig) {
        launch({ repository.getLohasList(body) }, resultData, loadingConfig, apiIndex = 1)
    }
}
