/*
 * Loads a club list filtered by a request body and also the province list, each from
 * ClubLohasCategoryRepository into its own LiveData. Both requests go through
 * BaseViewModel.launch, with distinct apiIndex values.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.ClubLohasListBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasCategoryRepository

import java.util.ArrayList

class ClubLohasCategoryViewModel : BaseViewModel() {
    private val repository by lazy { ClubLohasCategoryRepository() }

    val resultData by lazy { MutableLiveData<ClubLohasList>() }
    val provinceData by lazy { MutableLiveData<ArrayList<Province>>() }

    fun getCategoryResult(body: ClubLohasListBody, loadingConfig: LoadingConfig) {
        launch({ repository.getLohasList(body) }, resultData, loadingConfig, apiIndex = 1)
    }

    fun getProvinceList() {
        // Unlike getCategoryResult, this method fixes its loading config instead of taking one
        // from the caller.
        launch({ repository.getProvince() }, provinceData, LoadingConfig(false, false), apiIndex = 2)
    }
}
