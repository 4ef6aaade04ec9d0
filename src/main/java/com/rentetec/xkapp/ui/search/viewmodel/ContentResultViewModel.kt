/*
 * Exposes search results and per-item like, unlike and follow actions to a content result screen.
 * Each method hands a SearchContentRepository call to a BaseViewModel launch helper, which
 * delivers the outcome into the LiveData field the screen observes. Like, unlike and follow go
 * through launchWithTag with the item position and a fixed LoadingConfig(false, false), while
 * search takes its LoadingConfig from the caller.
 */
package com.rentetec.xkapp.ui.search.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.search.repository.SearchContentRepository

class ContentResultViewModel : BaseViewModel() {
    private val repository: SearchContentRepository by lazy { SearchContentRepository() }
    val resultData: MutableLiveData<MediaResponse> by lazy { MutableLiveData<MediaResponse>() }
    /**
     * Like, unlike and follow each get their own LiveData, so an observer knows which action a
     * TagResult answers; its Int type matches the position passed as the tag.
     */
    val likeContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData<TagResult<Int,Any>>() }
    val unlikeContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData<TagResult<Int,Any>>() }
    val followContentData: MutableLiveData<TagResult<Int, Any>> by lazy { MutableLiveData<TagResult<Int,Any>>() }

    fun getSearchResult(body: SearchContentBody, loadingConfig: LoadingConfig) {
        launch({ repository.getSearchResult(body) }, resultData, loadingConfig, false, 1)
    }

    fun likeContent(body: LikeBody,position: Int) {
        launchWithTag({repository.like(body)}, likeContentData, position, LoadingConfig(false, false), false, 0)
    }

    fun unlikeContent(body: LikeBody,position: Int) {
        launchWithTag({repository.unlike(body)}, unlikeContentData, position, LoadingConfig(false, false), false, 0)
    }

    fun followMedia(body: FollowBody,position: Int) {
        launchWithTag({repository.follow(body)}, followContentData, position, LoadingConfig(false, false), false, 0)
    }
}
