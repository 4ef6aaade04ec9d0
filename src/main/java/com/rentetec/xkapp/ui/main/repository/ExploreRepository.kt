/*
 * Loads banner, media and menu lists and sends like and follow actions through the shared
 * apiService. Each list fetch goes through joinPreviousOrRun on its own ControlledRunner. Each
 * runner is created lazily the first time its fetch is called, so repeated calls of one fetch use
 * the same runner while different fetches never share one. The like, unlike, follow and unfollow
 * calls use no runner and return the service result unchanged.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.BannerBean
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.OpenMenuBean
import com.rentetec.xkapp.model.body.BannerBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.TypeBody
import com.rentetec.xkapp.model.response.BaseResult

class ExploreRepository {
    /**
     * Public, unlike controlledRunner8 and controlledRunner10, so code outside the class can reach
     * the runner behind getBannerList.
     */
    val controlledRunner by lazy {
        ControlledRunner<BaseResult<java.util.ArrayList<BannerBean>>>()
    }

    suspend fun getBannerList() = controlledRunner.joinPreviousOrRun {
        apiService.getBanner(BannerBody(1))
    }

    val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<java.util.ArrayList<Media>>>()
    }

    suspend fun getMediaTop() = controlledRunner2.joinPreviousOrRun {
        apiService.getExploreMediaTop(TypeBody(2))
    }

    val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<java.util.ArrayList<Media>>>()
    }

    suspend fun getMediaList() = controlledRunner3.joinPreviousOrRun {
        apiService.getExploreMediaList()
    }

    /**
     * Like and unlike call the service directly, so a like sent right after an unlike does not
     * replace it. Both requests can be in flight at once.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> =
        apiService.like(body)

    suspend fun unlike(body: LikeBody): BaseResult<Any> =
        apiService.unlike(body)

    /**
     * Follow and unfollow also skip any runner, so every call reaches the service.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)

    private val controlledRunner8 by lazy {
        ControlledRunner<BaseResult<ArrayList<BannerBean>>>()
    }

    /**
     * Uses the same getBanner endpoint as getBannerList, with BannerBody(7) instead of
     * BannerBody(1), through a separate runner, so the two fetches never share a call.
     */
    suspend fun getHotNewsList() = controlledRunner8.joinPreviousOrRun {
        apiService.getBanner(BannerBody(7))
    }

    private val controlledRunner10 by lazy {
        ControlledRunner<BaseResult<ArrayList<OpenMenuBean>>>()
    }

    suspend fun getOpenMenuData() = controlledRunner10.joinPreviousOrRun {
        apiService.getOpenMenuData()
    }
}
