/*
 * Fetches one of three ranking lists from the API, picking the endpoint from a type code, with
 * every request run inside controlledRunner.joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.ranking.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.RankingBean
import com.rentetec.xkapp.model.response.BaseResult

class RankingListRepository {

    /**
     * One lazily created runner per repository instance, so calls for every type pass through the
     * same runner.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<RankingBean>>>() }

    // type 1: interest ranking, type 3: car club ranking, anything else: vehicle ranking
    suspend fun getRankingResult(type: Int) = controlledRunner.joinPreviousOrRun {
        when (type) {
            RankingBean.TYPE_INTEREST -> {
                apiService.getInterestRank()
            }
            RankingBean.TYPE_CAR_CLUB -> {
                apiService.getCarClubRank()
            }
            else -> {
                apiService.getVehicleRank()
            }
        }
    }
}
