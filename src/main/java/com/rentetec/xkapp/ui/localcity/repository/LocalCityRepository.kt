/*
 * Wraps the shared apiService so callers can fetch provinces, search media by a request body, and
 * send like, unlike and follow requests as suspend calls. Province and media requests each go
 * through their own lazily built ControlledRunner, typed to that call's result. Like, unlike and
 * follow go straight to apiService.
 */
package com.rentetec.xkapp.ui.localcity.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Province
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

class LocalCityRepository {
    /**
     * Built on first use, so every getProvince call on this repository shares this one runner
     * instance.
     */
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<ArrayList<Province>>>()
    }

    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<MediaResponse>>()
    }

    private val controlledRunner5 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }

    suspend fun getProvince(): BaseResult<ArrayList<Province>> {
        return controlledRunner.joinPreviousOrRun { apiService.getProvince() }
    }

    /**
     * The body goes unchanged to getSearchContentResult, wrapped with cancelPreviousThenRun
     * instead of the joinPreviousOrRun used for provinces.
     */
    suspend fun getMediaByProvince(body: SearchContentBody): BaseResult<MediaResponse> {
        return controlledRunner2.cancelPreviousThenRun { apiService.getSearchContentResult(body) }
    }

    /**
     * No runner wraps this call, so each like or unlike call reaches apiService on its own.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> {
        return apiService.like(body)
    }

    suspend fun unlike(body: LikeBody): BaseResult<Any> {
        return apiService.unlike(body)
    }

    suspend fun follow(body: FollowBody): BaseResult<Any> {
        return apiService.follow(body)
    }

}
