/*
 * Forwards label-media fetches and the like, unlike, follow and unfollow calls to the shared
 * apiService. Only the media fetch goes through a lazily created runner owned by this repository
 * instance. The four toggle calls suspend straight on the service and return its BaseResult as it
 * is.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.BaseResult

class ExploreCommunityLabelRepository {
    /**
     * Built on the first fetch; each repository holds its own runner, so only fetches made through
     * the same instance pass through one runner.
     */
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }

    /**
     * A new label fetch cancels a running one, whose body may ask for another page.
     */
    suspend fun getMediaByLabel(body: CommunityLabelBody) = controlledRunner3.cancelPreviousThenRun {
        apiService.getMediaByLabel(body)
    }

    suspend fun like(body: LikeBody): BaseResult<Any> =
        apiService.like(body)

    suspend fun unlike(body: LikeBody): BaseResult<Any> =
        apiService.unlike(body)

    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)
}
