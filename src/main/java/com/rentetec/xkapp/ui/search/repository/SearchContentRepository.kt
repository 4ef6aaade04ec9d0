/*
 * Wraps the search-content API call and the like, unlike and follow calls as suspend functions,
 * each returning the service's BaseResult as is; only the search call goes through a runner.
 */
package com.rentetec.xkapp.ui.search.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse

//控制器
class SearchContentRepository {

    /**
     * Created lazily on the first search and shared by every getSearchResult call on this
     * instance, so overlapping searches are coordinated through this one runner.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<MediaResponse>>() }

    /**
     * 调用接口获取搜索结果
     */
    suspend fun getSearchResult(body: SearchContentBody) : BaseResult<MediaResponse>{
        return controlledRunner.cancelPreviousThenRun {
            apiService.getSearchContentResult(body)
        }
    }

    /**
     * Like, unlike and follow skip the runner, so concurrent calls each reach the service on their
     * own.
     */
    suspend fun like(body: LikeBody) : BaseResult<Any>{
        return apiService.like(body)
    }

    suspend fun unlike(body: LikeBody) : BaseResult<Any>{
        return apiService.unlike(body)
    }

    suspend fun follow(body: FollowBody) : BaseResult<Any>{
        return apiService.follow(body)
    }
}
