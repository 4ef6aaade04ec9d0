/*
 * Wraps four calculator-customer network calls, each sending its request body to apiService and
 * returning the server's BaseResult unchanged. Each call goes through its own ControlledRunner
 * instance via joinPreviousOrRun, so overlapping calls to one endpoint are coordinated by that
 * runner while different endpoints never share runner state.
 */
package com.rentetec.xkapp.ui.calculator.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.StoreCity
import com.rentetec.xkapp.model.body.DealerBody
import com.rentetec.xkapp.model.body.FactoryProvinceBody
import com.rentetec.xkapp.model.body.FinancialClueBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.response.BaseResult

class CalculatorCustomerRepository {

    /**
     * Unlike the lazy runners below, this one is a reassignable var, so replacing it gives later
     * submissions a fresh runner.
     */
    var controlledRunner1 = ControlledRunner<BaseResult<Any>>()

    suspend fun submitFinancialClue(body: FinancialClueBody): BaseResult<Any> {
        return controlledRunner1.joinPreviousOrRun {
            apiService.submitFinancialClue(body)
        }
    }

    /**
     * 获取服务店列表
     */
    val controlledRunner by lazy {
        ControlledRunner<BaseResult<ArrayList<ServiceStore>>>()
    }


    /**
     * Despite the dealer name, this sends the body to apiService.getNearbyServiceStore.
     */
    suspend fun getDealerList(body: ServiceStoreBody): BaseResult<ArrayList<ServiceStore>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getNearbyServiceStore(body)
        }
    }

    /**
     * 获取所有的经销商列表
     */
    val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<ArrayList<ServiceStore>>>()
    }


    suspend fun getStoreDealer(body: DealerBody): BaseResult<ArrayList<ServiceStore>> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getStoreDealer(
                body
            )
        }

    }

    /**
     * 获取提车市列表
     */
    val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<ArrayList<StoreCity>>>()
    }


    /**
     * Runs under controlledRunner3, created lazily on first use.
     */
    suspend fun getStoreCity(body: FactoryProvinceBody): BaseResult<ArrayList<StoreCity>> {

        return controlledRunner3.joinPreviousOrRun {
            apiService.getStoreCity(body)
        }

    }

}
