/*
 * Fetches a car club's members and sends follow or unfollow requests through the shared
 * apiService. Member lookups run through a lazily created ControlledRunner's joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.CarClubMemverBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CarClubMemberResponse

class CarClubMemberRepository {

    /**
     * Member lookups have their own runner; each follow and unfollow runs on its own.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<CarClubMemberResponse>>() }

    suspend fun getCarClubMember(body: CarClubMemverBody) = controlledRunner.joinPreviousOrRun {
        apiService.getCarClubMember(body)
    }

    /**
     * Follow and unfollow call the API directly with no runner, so every call sends its own
     * request.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)
}
