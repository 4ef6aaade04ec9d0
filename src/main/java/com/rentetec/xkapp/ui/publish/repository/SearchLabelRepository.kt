/*
 * Looks up labels for a LabelBody by calling getLabel inside a ControlledRunner's
 * joinPreviousOrRun, and returns the BaseResult list unchanged.
 */
package com.rentetec.xkapp.ui.publish.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Label
import com.rentetec.xkapp.model.body.LabelBody
import com.rentetec.xkapp.model.response.BaseResult

class SearchLabelRepository {

    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Label>>>() }

    suspend fun searchLabel(body: LabelBody) =  controlledRunner.joinPreviousOrRun {
        return@joinPreviousOrRun apiService.getLabel(body)
    }

}
