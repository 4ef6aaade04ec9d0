/*
 * Exposes car-club data to the UI as LiveData holders that are created on first access. Each fetch
 * method hands a CarClubRepository call, its matching holder and a LoadingConfig built with true
 * to the inherited launch. getMyclue pairs with myClueData, and getAllCarClub pairs with
 * allClueData. Callers observe a holder and call its matching fetch method.
 */
package com.rentetec.xkapp.ui.carclub.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.AllCarClubBody
import com.rentetec.xkapp.model.response.AllCarClubResponse
import com.rentetec.xkapp.model.response.NonMallCarResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.carclub.repository.CarClubRepository

class CarClubViewModel :BaseViewModel(){
    /**
     * The repository is created lazily, so it comes into being the first time a fetch method runs.
     */
    private val repository by lazy {
        CarClubRepository()
    }

    val myClueData by lazy {
        MutableLiveData<ArrayList<CarClub>>()
    }

    fun getMyclue(){
        launch({repository.getMyclue()},myClueData,LoadingConfig(true))
    }

    val allClueData by lazy {
        MutableLiveData<AllCarClubResponse>()
    }

    /**
     *
     * 获取全部车会
     */
    fun getAllCarClub(body: AllCarClubBody){
        launch({repository.getAllCarClub(body)},allClueData,LoadingConfig(true))
    }

    val nonMallCar by lazy {
        MutableLiveData<ArrayList<NonMallCarResponse>>()
    }

    val provinceList by lazy {
        MutableLiveData<ArrayList<Province>>()
    }

}
