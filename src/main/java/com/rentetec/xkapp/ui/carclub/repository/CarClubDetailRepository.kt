/*
 * Forwards car club requests to apiService and returns each BaseResult unchanged. Detail, quit,
 * join and media-list calls each go through joinPreviousOrRun on their own ControlledRunner, so
 * these four operations never share a runner. Like, unlike and follow call apiService directly.
 * The class keeps no other state and needs no call order.
 */
package com.rentetec.xkapp.ui.carclub.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.body.CarClubIDBody
import com.rentetec.xkapp.model.body.CarClubMediaBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

class CarClubDetailRepository {
    /**
     * Each runner is typed to the result of the one call that uses it, and lazy builds it on first
     * access.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<CarClub>>() }
    /**
     * controlledRunner2 serves quit and controlledRunner3 serves join; both hold BaseResult<Any>
     * but are separate instances, so quit and join never pass through the same runner.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<Any>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<Any>>() }
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<MediaResponse>>() }

    /**
     * 获取车友会详情
     */
    suspend fun getCarClubDetail(body: CarClubIDBody): BaseResult<CarClub> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getCarClubDetail(body)
        }
    }

    /**
     * 退出车友会
     */
    suspend fun quitCarClub(body: CarClubIDBody): BaseResult<Any> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.quitCarClub(body)
        }
    }

    /**
     * 加入车友会
     */
    suspend fun joinCarClub(body: CarClubIDBody): BaseResult<Any> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.joinCarClub(body)
        }
    }

    /**
     *  获取图片/视频列表
     */
    suspend fun getMediaList(body: CarClubMediaBody): BaseResult<MediaResponse> {
        return controlledRunner4.joinPreviousOrRun {
            apiService.getCarClubMedia(body)
        }
    }

    /**
     * 喜欢
     */
    suspend fun like(body: LikeBody): BaseResult<Any> {
        // Unlike the calls above, like uses no runner, so each invocation issues its own
        // apiService.like call.
        return apiService.like(body)
    }

    /**
     * 取消喜欢
     */
    suspend fun unlike(body: LikeBody): BaseResult<Any> {
        return apiService.unlike(body)
    }

    /**
     * 关注
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> {
        // Follow has no unfollow counterpart in this class; each follow call runs on its own.
        return apiService.follow(body)
    }
}
