/*
 * Exposes calculator customer requests as LiveData: each public method hands a
 * CalculatorCustomerRepository call, a target LiveData and a LoadingConfig to BaseViewModel's
 * launch, and observers read results from submitData, resultData or resultCityData.
 */
package com.rentetec.xkapp.ui.calculator.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.body.FactoryProvinceBody
import com.rentetec.xkapp.model.body.FinancialClueBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.calculator.repository.CalculatorCustomerRepository

class CalculatorCustomerViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository exists only once a request is made.
     */
    private val repository by lazy { CalculatorCustomerRepository() }

    val submitData by lazy { MutableLiveData<Any>() }
    /**
     * Shared by getDealerResult and getStoreDealer, so one observer receives store lists from
     * either query.
     */
    val resultData by lazy { MutableLiveData<ArrayList<ServiceStore>>() }
    val resultCityData by lazy { MutableLiveData<ArrayList<StoreCity>>() }
    /**
     * Fixes LoadingConfig(true) here, unlike the other methods, which take the caller's config.
     */
    fun submit(body: FinancialClueBody) {
        launch({
            repository.submitFinancialClue(body)
        },submitData,LoadingConfig(true), apiIndex = 1)
    }

    fun getDealerResult(body: ServiceStoreBody, loadingConfig: LoadingConfig) {
        launch({
            repository.getDealerList(body)
        },resultData,loadingConfig)
    }
    fun getStoreDealer(body: DealerBody, loadingConfig: LoadingConfig) {
        launch({
            repository.getStoreDealer(body)
        },resultData,loadingConfig)
    }
    fun getStoreCity(body: FactoryProvinceBody, loadingConfig: LoadingConfig) {
        launch({
            repository.getStoreCity(body)
        },resultCityData,loadingConfig)
    }
}
