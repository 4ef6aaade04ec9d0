/*
 * Fetches hot topics, two kinds of explore media, a media list and banners from apiService, and
 * sends like, unlike, follow and unfollow requests. Each read method routes its call through its
 * own lazily created ControlledRunner via joinPreviousOrRun, while the four write methods call
 * apiService directly. The runners are instance fields, so calls are only merged among callers of
 * the same repository instance, and only within one method's runner.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.BannerBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.TypeBody
import com.rentetec.xkapp.model.response.BaseResult

import java.util.ArrayList

class ExploreCommunityAllRepository {

    /**
     * 如果有异步任务(执行网络请求)进行时,该方法被多次调用,默认只调用一次网络请求,并且会将结果返回给上一次执行网络请求的所有方法
     *
     * joinPreviousOrRun:前面有其他任务时,等待前面的任务结束,但不会去执行当前的任务
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<ArrayList<Topic>>>() }
    suspend fun getTopicList(): BaseResult<ArrayList<Topic>> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getHotTopic()
        }
    }

    /**
     * This runner is kept apart from controlledRunner4, so the type 1 and type 3 calls to
     * getExploreMediaTop are never joined into each other's results, even though they share an
     * endpoint and a result type.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }
    suspend fun getMediaTop(): BaseResult<ArrayList<Media>> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getExploreMediaTop(TypeBody(1))
        }
    }

    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }
    suspend fun getMediaKOC(): BaseResult<ArrayList<Media>> {
        return controlledRunner4.joinPreviousOrRun {
            apiService.getExploreMediaTop(TypeBody(3))
        }
    }

    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }
    suspend fun getMediaList(): BaseResult<ArrayList<Media>> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.getExploreMediaList()
        }
    }

    /**
     * No runner is used here or in unlike, follow and unfollow, so every call sends its own
     * request, and two quick calls send two.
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

    suspend fun unfollow(body: FollowBody): BaseResult<Any> {
        return apiService.unfollow(body)
    }

    private val controlledRunner8 by lazy { ControlledRunner<BaseResult<ArrayList<BannerBean>>>() }
    /**
     * The type is only wrapped in a BannerBody and passed to getBanner; the result comes back
     * unchanged.
     */
    suspend fun getBannerData(type: Int): BaseResult<ArrayList<BannerBean>> {
        return controlledRunner8.joinPreviousOrRun {
            apiService.getBanner(BannerBody(type))
        }
    }

}
