package com.rentetec.xkapp.ui.search.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.SearchBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.SearchUserResponse

class SearchUserRepository {
    /**
     * Searches get their own runner, independent of follow calls.
     */
    private val searchRunner by lazy { ControlledRunner<BaseResult<SearchUserResponse>>() }

    suspend fun getSearchResult(body: SearchBody): BaseResult<SearchUserResponse> {
        return searchRunner.cancelPreviousThenRun { apiService.getSearchUserResult(body) }
    }

    private val followRunner by lazy { ControlledRunner<BaseResult<Any>>() }

    suspend fun follow(body: FollowBody): BaseResult<Any> {
        return apiService.follow(body)
    }

    /**
     * Follow and unfollow calls run independently, so a follow and an unfollow for the same user are
     * not coordinated with each other.
     */
    private val unfollowRunner by lazy { ControlledRunner<BaseResult<Any>>() }

    suspend fun unfollow(body: FollowBody): BaseResult<Any> {
        return apiService.unfollow(body)
    }

}
