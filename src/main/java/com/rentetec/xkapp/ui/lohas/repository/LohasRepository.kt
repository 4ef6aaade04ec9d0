/*
 * Fetches banners and Lohas lists from apiService. Each request kind goes through its own
 * ControlledRunner instance, so the two kinds never share runner state.
 */
package com.rentetec.xkapp.ui.lohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.body.BannerBody
import com.rentetec.xkapp.model.body.LohasListBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.LohasResponse

class LohasRepository {
    var controlledRunner1 = ControlledRunner<BaseResult<ArrayList<BannerBean>>>()

    /**
     * Banner requests go through joinPreviousOrRun on controlledRunner1, and the body is always
     * built with the fixed argument 2.
     */
    suspend fun getBannerList() = controlledRunner1.joinPreviousOrRun { apiService.getBanner(BannerBody(2)) }

    var controlledRunner2 = ControlledRunner<BaseResult<LohasResponse>>()

    /**
     * List requests use cancelPreviousThenRun on the second runner and pass the caller's body
     * through unchanged.
     */
    suspend fun getLohasList(body: LohasListBody) = controlledRunner2.cancelPreviousThenRun { apiService.getLohasList(body) }

}
