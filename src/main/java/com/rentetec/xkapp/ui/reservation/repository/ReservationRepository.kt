/*
 * Fetches the maintenance, replacement and test-drive reservation lists from apiService, each
 * wrapped in a BaseResult. Each fetch goes through its own ControlledRunner field by way of
 * joinPreviousOrRun, so the three request types never share a runner.
 */
package com.rentetec.xkapp.ui.reservation.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ReservationMaintenance
import com.rentetec.xkapp.model.ReservationReplacement
import com.rentetec.xkapp.model.ReservationTestDrive
import com.rentetec.xkapp.model.response.BaseResult

class ReservationRepository {

    /**
     * One runner per result type, and its generic parameter must match the return type of the
     * corresponding apiService call.
     */
    var controlledRunner1 = ControlledRunner<BaseResult<ArrayList<ReservationMaintenance>>>()
    var controlledRunner2 = ControlledRunner<BaseResult<ArrayList<ReservationReplacement>>>()
    var controlledRunner3 = ControlledRunner<BaseResult<ArrayList<ReservationTestDrive>>>()

    suspend fun getMaintenanceList() : BaseResult<ArrayList<ReservationMaintenance>>{
        // Suspends until the runner yields a result for this block. The BaseResult is returned
        // as-is, with no unwrapping here.
        return controlledRunner1.joinPreviousOrRun{
                apiService.getReservationMaintenance()
        }
    }

    suspend fun getReplacementList() : BaseResult<ArrayList<ReservationReplacement>>{
        return controlledRunner2.joinPreviousOrRun{
                apiService.getReservationReplacement()
        }
    }

    suspend fun getTestDriveList() : BaseResult<ArrayList<ReservationTestDrive>>{
        return controlledRunner3.joinPreviousOrRun{
                apiService.getReservationTestDrive()
        }
    }

}
