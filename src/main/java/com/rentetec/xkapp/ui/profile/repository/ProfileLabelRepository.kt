/*
 * Fetches one page of profile labels by wrapping the page number in a PageBody and sending the
 * request through a single ControlledRunner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.profile.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.LabelResponse

class ProfileLabelRepository {
    var controlledRunner = ControlledRunner<BaseResult<LabelResponse>>()

    suspend fun getLabelList(page: Int) = controlledRunner.joinPreviousOrRun {
        apiService.getProfileLabel(PageBody(page))
    }
}
