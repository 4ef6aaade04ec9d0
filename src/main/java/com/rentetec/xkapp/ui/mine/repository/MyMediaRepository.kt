/*
 * Wraps the app's API service for the current user's media screens: the liked and favorite list
 * fetches and favorite cancellation each pass through their own lazily created ControlledRunner,
 * while like, unlike and follow call the service directly.
 */
package com.rentetec.xkapp.ui.mine.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

class MyMediaRepository {
    /**
     * The liked list has its own runner, separate from the favorite list's, so requests for one
     * list are never coordinated with requests for the other.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<MediaResponse>>() }
    suspend fun getMyLikeMediaList(body: PageBody) = controlledRunner.joinPreviousOrRun {
        apiService.getMyLikeMediaList(body)
    }

    val controlledRunner2 by lazy { ControlledRunner<BaseResult<MediaResponse>>() }
    suspend fun getMyFavoriteMediaList(body: PageBody) = controlledRunner2.joinPreviousOrRun {
        apiService.getMyFavoriteMediaList(body)
    }

    /**
     * like and unlike call the service directly, so neither ever cancels a call of the other.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> =
        apiService.like(body)

    suspend fun unlike(body: LikeBody): BaseResult<Any> =
        apiService.unlike(body)

    /**
     * Like like and unlike, follow goes through no runner.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    private val controlledRunner8 by lazy { ControlledRunner<BaseResult<Any>>() }
    /**
     * Unlike the list fetches, this goes through cancelPreviousThenRun on a private runner typed
     * BaseResult<Any>.
     */
    suspend fun cancelFavorite(body: MIDBody) = controlledRunner8.cancelPreviousThenRun {
        apiService.cancelFavorite(body)
    }
}
