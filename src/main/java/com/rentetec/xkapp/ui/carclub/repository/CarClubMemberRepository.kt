package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.CarClubMemverBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CarClubMemberResponse

class CarClubMemberRepository {

    /**
     * Each request has its own runner, so member lookups and unfollows are coordinated
     * apart from one another; each follow runs on its own.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<CarClubMemberResponse>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<Any>>() }

    suspend fun getCarClubMember(body: CarClubMemverBody) = controlledRunner.joinPreviousOrRun {
        apiService.getCarClubMember(body)
    }

    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    suspend fun unfollow(body: FollowBody) = controlledRunner3.cancelPreviousThenRun{
        apiService.unfollow(body)
    }
}
