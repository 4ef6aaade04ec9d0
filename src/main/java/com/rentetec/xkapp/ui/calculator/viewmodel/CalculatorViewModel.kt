/*
 * Exposes three lazily created LiveData holders for vehicle models, financial configuration and
 * financial calculation results, each filled by its own request method. Every method passes a
 * repository call as the block to a BaseViewModel launcher, together with its target LiveData, a
 * LoadingConfig with show = true and its own apiIndex (1, 2 or 3). The configuration request goes
 * through launchWithTag instead of launch, so its result type is a TagResult pairing an Int tag
 * with a JsonObject payload.
 */
package com.rentetec.xkapp.ui.calculator.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.FinancialResult
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.VehicleModel
import com.rentetec.xkapp.model.body.FinancialCalculateBody
import com.rentetec.xkapp.model.body.FinancialConfigBody
import com.rentetec.xkapp.model.body.SeriesIdBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.calculator.repository.CalculatorRepository
import com.google.gson.JsonObject

/**
 * 计算器ViewModel
 * 管理车型、金融配置和计算结果
 */
class CalculatorViewModel : BaseViewModel() {
    
    // 数据源（延迟初始化）
    private val repository: CalculatorRepository by lazy { CalculatorRepository() }
    
    // LiveData（延迟初始化）
    val vehicleModelData: MutableLiveData<ArrayList<VehicleModel>> by lazy { MutableLiveData() }
    val financialConfigData: MutableLiveData<TagResult<Int, JsonObject>> by lazy { MutableLiveData() }
    val financialResultData: MutableLiveData<FinancialResult> by lazy { MutableLiveData() }
    
    /**
     * 获取车型列表
     */
    fun getVehicleModel(body: SeriesIdBody) {
        launch(
            block = { repository.getVehicleModel(body) },
            liveData = vehicleModelData,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 1
        )
    }
    
    /**
     * 获取金融配置
     * 使用launchWithTag携带tag返回结果
     */
    fun getFinancialConfig(body: FinancialConfigBody, factory: Int) {
        // The factory value is not put into the request body; it only fills the Int tag slot of
        // the TagResult, beside the JsonObject returned for the FinancialConfigBody.
        launchWithTag(
            block = { repository.getFinancialConfig(body) },
            liveData = financialConfigData,
            tag = factory,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 2
        )
    }
    
    /**
     * 获取财务计算结果
     */
    fun getFinancialResult(body: FinancialCalculateBody) {
        launch(
            block = { repository.getFinancialResult(body) },
            liveData = financialResultData,
            loadingConfig = LoadingConfig(show = true),
            apiIndex = 3
        )
    }
}
