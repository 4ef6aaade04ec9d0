/*
 * Wraps the API service's explore and Q&A requests as suspend functions for callers. Each read
 * request goes through its own ControlledRunner, created lazily on first use, while follow and
 * unfollow go straight to the service. Request bodies are passed through unchanged, and the
 * service's BaseResult comes back as the result.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.HotNewsBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.VisitCountResponse

class ExploreQARepository{

    /**
     * Unlike the other runners, this one is public, so code outside the class can reach the same
     * runner that getVisitCount uses.
     */
    val controlledRunner by lazy { ControlledRunner<BaseResult<VisitCountResponse>>() }
    private val controlledRunner1 by lazy { ControlledRunner<BaseResult<MediaResponse>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<QAResponse>>() }
    /**
     * Holds the same result type as controlledRunner1 but is a separate instance, so media-by-type
     * requests and hot-news requests never share a runner.
     */
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<MediaResponse>>() }
    private val controlledRunner6 by lazy { ControlledRunner<BaseResult<UserProfile>>() }

    suspend fun getVisitCount()=controlledRunner.joinPreviousOrRun {
        apiService.getVisitCount()
    }

    suspend fun getMediaByType(body: TypePageBody)=controlledRunner3.joinPreviousOrRun {
        apiService.getMediaType(body)
    }

    // A new call cancels a running one, whose body may ask for another page.
    suspend fun getHotNews(body: HotNewsBody)=controlledRunner1.cancelPreviousThenRun {
        apiService.getHotNews(body)
    }

    suspend fun getHotTopics(body: PageBody)=controlledRunner2.joinPreviousOrRun {
        apiService.getHotTopics(body)
    }

    /**
     * Follow and unfollow call the service directly, so one never cancels the other.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)

    suspend fun getProfile()=controlledRunner6.joinPreviousOrRun{
        apiService.getUserProfile()
    }

}
