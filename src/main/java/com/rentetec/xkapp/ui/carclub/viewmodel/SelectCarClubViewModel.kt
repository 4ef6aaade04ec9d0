/*
 * Offers the user's own car clubs for selection. getMyCarClub passes SelectCarClubRepository's
 * fetch, the myCarClubData holder and a LoadingConfig built with true to the inherited launch.
 */
package com.rentetec.xkapp.ui.carclub.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.carclub.repository.SelectCarClubRepository

class SelectCarClubViewModel  : BaseViewModel(){
    private val repository by lazy {
        SelectCarClubRepository()
    }
    // 获取我的车会数组
    val myCarClubData by lazy {
        MutableLiveData<ArrayList<CarClub>>()
    }

    fun getMyCarClub(){
        launch({repository.getMyCarClub()},myCarClubData, LoadingConfig(true))
    }

}
