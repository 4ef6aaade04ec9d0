/*
 * Wraps the search, followed-list, fan-list, profile and follow endpoints of apiService as suspend
 * calls. Each list and profile call goes through its own lazily created ControlledRunner, so
 * overlapping calls are coordinated per endpoint. List calls use cancelPreviousThenRun and profile
 * calls use joinPreviousOrRun.
 */
package com.rentetec.xkapp.ui.searchuser.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.CIDBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.body.TargetBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.SearchUserResponse

class FansFollowedRepository {
    /**
     * The runner for getSearchResult; because it is lazy, it is built on the first search rather
     * than when the repository is created.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }

    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<UserProfile>>() }
    private val controlledRunner5 by lazy { ControlledRunner<BaseResult<UserProfile>>() }

    private val controlledRunner8 by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }
    private val controlledRunner9 by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }

    suspend fun getSearchResult(body: SearchBody) = controlledRunner.cancelPreviousThenRun {
        apiService.getSearchUserResult(body)
    }

    suspend fun getFollowed(body: PageBody) = controlledRunner2.cancelPreviousThenRun {
        apiService.getFollowed(body)
    }

    suspend fun getFans(body: PageBody) = controlledRunner3.cancelPreviousThenRun {
        apiService.getFans(body)
    }

    /**
     * getProfile and getProfileOther use separate runners, so a request for the user's own profile
     * and one for another user's profile are coordinated independently.
     */
    suspend fun getProfile() = controlledRunner4.joinPreviousOrRun {
        apiService.getUserProfile()
    }

    suspend fun getProfileOther(body: CIDBody) = controlledRunner5.joinPreviousOrRun {
        apiService.getUserProfile(body)
    }

    /**
     * follow and unfollow call the service directly, so a pending follow is not coordinated with a
     * later unfollow.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    /**
     * Returns the service result unchanged, without a runner.
     */
    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)

    /**
     * getFollowedOther and getFansOther have runners distinct from those of getFollowed and
     * getFans, so another user's lists are coordinated apart from the current user's.
     */
    suspend fun getFollowedOther(body: TargetBody) = controlledRunner8.cancelPreviousThenRun {
        apiService.getFollowedOther(body)
    }
    suspend fun getFansOther(body: TargetBody) = controlledRunner9.cancelPreviousThenRun {
        apiService.getFansOther(body)
    }
}
