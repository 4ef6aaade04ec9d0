/*
 * Loads the car club list from CarClubMyRepository through BaseViewModel's launch, with show =
 * true, and delivers it to myClubData.
 */
package com.rentetec.xkapp.ui.carclub.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.carclub.repository.CarClubMyRepository
import java.util.ArrayList

class CarClubMyViewModel : BaseViewModel(){

    private val repository by lazy { CarClubMyRepository() }

     /**
      * Created lazily, and only getMyClub names it as the launch target.
      */
     val myClubData by lazy { MutableLiveData<ArrayList<CarClub>>() }

    fun getMyClub() {
        launch({ repository.getMyCarClub() }, myClubData,  LoadingConfig(show = true) )
    }

}
