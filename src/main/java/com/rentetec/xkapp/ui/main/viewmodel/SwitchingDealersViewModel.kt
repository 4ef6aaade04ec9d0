package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.common.vehicleInfoData
import com.rentetec.xkapp.model.ConsultingRelatedList
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.DealerCodeBody
import com.rentetec.xkapp.model.body.UpdateServiceAD
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.SwitchingDealersRepository

class SwitchingDealersViewModel : BaseViewModel() {

    private val repository by lazy {
        SwitchingDealersRepository()
    }

    /**
     * Lazy, so the LiveData is created on first access. Being a val, every observer and every
     * launch share the same instance.
     */
    val consultingData by lazy {
        MutableLiveData<ConsultingRelatedList>()
    }

    val updateServiceAD by lazy {
        MutableLiveData<Any>()
    }

    fun getConsulting(code: String) {
        launch({
            repository.getConsultingBody(DealerCodeBody(code))
        }, consultingData, LoadingConfig(true), apiIndex = 2)
    }

    fun getUpdateServiceAd(
        dealerCode: String,
        adName: String,
        adPhone: String,
        vin: String
    ) {
        // The repository overload taking an UpdateServiceAD body submits the ad contact
        launch({
            repository.getConsultingBody(UpdateServiceAD(dealerCode, adName, adPhone, vin))
        }, updateServiceAD, LoadingConfig(false), apiIndex = 1)
    }

    fun getVehicle() {

        // Posts into the LiveData returned by vehicleInfoData instead of a field of this view
        // model, so observers of that LiveData get the result.
        launch({
            repository.getVehicle()
        }, vehicleInfoData, LoadingConfig(false), apiIndex = 1)
    }
}
