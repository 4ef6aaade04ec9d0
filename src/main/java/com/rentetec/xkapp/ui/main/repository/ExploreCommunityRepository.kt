/*
 * Fetches community labels through apiService, sending each request through a runner that is
 * created lazily and belongs to this repository instance.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.model.response.BaseResult

class ExploreCommunityRepository {
    /**
     * Public, unlike the label repository's private runner, so code outside this class can reach
     * it.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Label>>>() }
    suspend fun getLabel(body: LabelBody) = controlledRunner.cancelPreviousThenRun {
        apiService.getLabel(body)
    }
}
