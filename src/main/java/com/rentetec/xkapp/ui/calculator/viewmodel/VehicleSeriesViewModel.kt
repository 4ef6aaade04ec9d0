/*
 * Loads the vehicle series for a factory: getVehicleSeries passes the repository call to
 * BaseViewModel's launch, with vehicleSeriesData as the target, a LoadingConfig with show = true
 * and apiIndex 1.
 */
package com.rentetec.xkapp.ui.calculator.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.VehicleSeries
import com.rentetec.xkapp.model.body.FactoryBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.calculator.repository.VehicleSeriesRepository

/**
 * 车系列表ViewModel
 * 管理厂商对应的车系列表
 */
class VehicleSeriesViewModel : BaseViewModel() {
    
    // 数据源（延迟初始化）
    private val repository: VehicleSeriesRepository by lazy { VehicleSeriesRepository() }
    
    // LiveData（延迟初始化）
    val vehicleSeriesData: MutableLiveData<ArrayList<VehicleSeries>> by lazy { MutableLiveData() }
    
    /**
     * 获取厂商对应的车系列表
     */
    fun getVehicleSeries(body: FactoryBody) {
        // Both the repository and vehicleSeriesData are lazy delegates, so each is created on its
        // first access, at the latest when this call reads them.
        launch(
            block = { repository.getVehicleSeries(body) },
            liveData = vehicleSeriesData,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 1
        )
    }
}
