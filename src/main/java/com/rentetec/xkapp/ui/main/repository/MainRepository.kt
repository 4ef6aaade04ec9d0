/*
 * Wraps six network calls on the shared apiService, each sent through joinPreviousOrRun on a
 * runner of its own. No runner is shared between methods, so any coordination of overlapping
 * requests applies only within one method. The repository holds no other state, and its methods
 * can be called in any order.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.SelectCustomerInfo
import com.rentetec.xkapp.model.VehicleInfo
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.body.SelectCustomerInfoBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QuestionnaireResponse
import java.util.ArrayList

class MainRepository {

    /**
     * Created lazily on the first getFmToken call; its type parameter must match what
     * apiService.getFmToken returns.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<String>>() }

    suspend fun getFmToken(body: PhoneBody) = controlledRunner.joinPreviousOrRun {
        apiService.getFmToken(body)
    }

    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<ArrayList<VehicleInfo>>>() }

    suspend fun getVehicle() = controlledRunner2.joinPreviousOrRun {
        apiService.getUserVehicle()
    }

    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<QuestionnaireResponse>>() }

    suspend fun getQuestionnaire() = controlledRunner3.joinPreviousOrRun {
        apiService.getQuestionnaire()
    }

    /**
     * Typed with Any because this class never reads the syncVin result payload.
     */
    private val controlledRunner8 by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun syncVin() = controlledRunner8.joinPreviousOrRun {
        apiService.syncVin()
    }

    private val controlledRunner9 by lazy { ControlledRunner<BaseResult<Int>>() }

    suspend fun getUnreadMessage() = controlledRunner9.joinPreviousOrRun {
        apiService.getUnreadMessage()
    }

    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<SelectCustomerInfo>>() }

    /**
     * The body is handed to apiService unchanged; this class does no validation.
     */
    suspend fun getSelectCustomerInfo(body: SelectCustomerInfoBody) =
        controlledRunner1.joinPreviousOrRun {
            apiService.getSelectCustomerInfo(body)
        }
}
