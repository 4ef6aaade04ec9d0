package com.rentetec.xkapp.ui.mediatype.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

class MediaTypeRepository {

    /**
     * Lazy, one per repository; every getMediaByType call on this instance goes through this same
     * runner, and a new call cancels a running one, whose body may ask for another page.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<MediaResponse>>() }

    suspend fun getMediaByType(body: TypePageBody): BaseResult<MediaResponse> {
        return controlledRunner.cancelPreviousThenRun {
            apiService.getMediaType(body)
        }
    }

}
