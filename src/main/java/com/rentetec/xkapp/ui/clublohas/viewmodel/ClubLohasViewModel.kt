/*
 * Backs the club home screen with three separate LiveData streams: banners, a province-city pair
 * and the home list. Each getter runs one repository call through a BaseViewModel launcher and
 * gives it its own stream, so the three calls share no state and need no set order.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.ClubLohasHomeList
import com.rentetec.xkapp.model.ClubLohasProvinceCityPair
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasHomeListBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasRepository
import java.util.ArrayList

/**
 * 限客-乐活ViewModel
 */
class ClubLohasViewModel : BaseViewModel() {

    private val repository by lazy { ClubLohasRepository() }

    val bannerData by lazy { MutableLiveData<ArrayList<BannerBean>>() }

    val provinceCityPair by lazy { MutableLiveData<ClubLohasProvinceCityPair>() }

    val lohasListData by lazy { MutableLiveData<ClubLohasHomeList>() }

    /**
     * 获取banner_2
     */
    fun getBannerData_2() {
        // Passes no LoadingConfig, so launch falls back on the defaults in its own signature.
        launch({
            repository.getBannerList()
        }, bannerData)
    }

    /**
     * 获取省市对
     */
    fun getProvinceCityPair(locationProvince: String = "", locationCity: String = "") {
        // Uses launch2 instead of launch, with LoadingConfig(false); both location arguments
        // default to empty strings when omitted.
        launch2({
            repository.getProvinceCityPair(locationProvince, locationCity)
        }, provinceCityPair, LoadingConfig(false))
    }

    /**
     * 获取乐活列表数据
     */
    fun getLohasData(body: ClubLohasHomeListBody, loadingConfig: LoadingConfig) {
        // The caller supplies the loading config, and apiIndex = 1 goes to launch; no other call
        // in this class sets apiIndex.
        launch({
            repository.getLohasList(body)
        }, lohasListData, loadingConfig, apiIndex = 1)
    }
}
