/*
 * Wraps each account-related API call in its own lazily created ControlledRunner. Every suspend
 * method here sends its apiService request through that runner's joinPreviousOrRun and returns the
 * BaseResult it yields. A dedicated runner field sits right above each method, and no two methods
 * share one, even where result types match. The runners are the only state, and each is built on
 * the first call to its method.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.OpenMenuBean
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.ServiceStore
import com.rentetec.xkapp.model.SignDay
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.body.ServiceStoreBody
import com.rentetec.xkapp.model.response.BaseResult

class MineRepository {

    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls to
     * getProfile still get the same runner instance.
     */
    private val controlledRunner = lazy { ControlledRunner<BaseResult<UserProfile>>() }
    suspend fun getProfile(): BaseResult<UserProfile> {
        return controlledRunner.value.joinPreviousOrRun {
            apiService.getUserProfile()
        }
    }

    /**
     * controlledRunner2, controlledRunner3 and controlledRunner12 all have the type
     * BaseResult<Int> but must stay separate objects. Merging them would route the FMB count,
     * coupon count and unread-message requests through one runner.
     */
    private val controlledRunner2 = lazy { ControlledRunner<BaseResult<Int>>() }
    suspend fun getUserFMBCount(): BaseResult<Int> {
        return controlledRunner2.value.joinPreviousOrRun {
            apiService.getUserFMBCount()
        }
    }

    private val controlledRunner3 = lazy { ControlledRunner<BaseResult<Int>>() }
    suspend fun getUserCouponCount(): BaseResult<Int> {
        return controlledRunner3.value.joinPreviousOrRun {
            apiService.getUserCouponCount()
        }
    }

    private val controlledRunner4 = lazy { ControlledRunner<BaseResult<ArrayList<VehicleInfo>>>() }
    suspend fun getVehicle(): BaseResult<ArrayList<VehicleInfo>> {
        return controlledRunner4.value.joinPreviousOrRun {
            apiService.getUserVehicle()
        }
    }

    private val controlledRunner5 = lazy { ControlledRunner<BaseResult<SignDay>>() }
    suspend fun getUserSignCheck(): BaseResult<SignDay> {
        return controlledRunner5.value.joinPreviousOrRun {
            apiService.getUserSignCheck()
        }
    }

    private val controlledRunner7 = lazy { ControlledRunner<BaseResult<ArrayList<ServiceStore>>>() }
    /**
     * The runner belongs to this method, not to a body value, so calls with different
     * ServiceStoreBody arguments all pass through the same runner.
     */
    suspend fun getServiceStoreList(body: ServiceStoreBody): BaseResult<ArrayList<ServiceStore>> {
        return controlledRunner7.value.joinPreviousOrRun {
            apiService.getNearbyServiceStore(body)
        }
    }

    private val controlledRunner8 = lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun syncVin(): BaseResult<Any> {
        return controlledRunner8.value.joinPreviousOrRun {
            apiService.syncVin()
        }
    }

    private val controlledRunner9 = lazy { ControlledRunner<BaseResult<SelectCustomerInfo>>() }
    /**
     * As with getServiceStoreList, every SelectCustomerInfoBody goes through this single runner,
     * whatever its contents.
     */
    suspend fun getSelectCustomerInfo(body: SelectCustomerInfoBody): BaseResult<SelectCustomerInfo> {
        return controlledRunner9.value.joinPreviousOrRun {
            apiService.getSelectCustomerInfo(body)
        }
    }

    private val controlledRunner10 = lazy { ControlledRunner<BaseResult<Boolean>>() }
    suspend fun checkPartner(): BaseResult<Boolean> {
        return controlledRunner10.value.joinPreviousOrRun {
            apiService.checkPartner()
        }
    }

    private val controlledRunner11 = lazy { ControlledRunner<BaseResult<ArrayList<OpenMenuBean>>>() }
    suspend fun getOpenMenuData(): BaseResult<ArrayList<OpenMenuBean>> {
        return controlledRunner11.value.joinPreviousOrRun {
            apiService.getOpenMenuData()
        }
    }

    private val controlledRunner12 = lazy { ControlledRunner<BaseResult<Int>>() }
    suspend fun getUnreadMessage(): BaseResult<Int> {
        return controlledRunner12.value.joinPreviousOrRun {
            apiService.getUnreadMessage()
        }
    }


}
