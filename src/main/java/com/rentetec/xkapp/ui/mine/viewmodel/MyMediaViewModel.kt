/*
 * Exposes the user's liked and favorited media lists, plus per-item like, unlike, follow and
 * unfavorite actions, to the UI through LiveData. Each public method hands a repository call to
 * the base class's launch or launchWithTag, together with the LiveData meant to receive its
 * result. Both list requests share listData and differ only in apiIndex.
 */
package com.rentetec.xkapp.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.mine.repository.MyMediaRepository

/**
 * 我的媒体ViewModel
 */
class MyMediaViewModel : BaseViewModel() {
    
    /**
     * Created on first use, so the repository is not built until a request is made.
     */
    private val repository by lazy { MyMediaRepository() }
    
    // 媒体列表数据
    val listData by lazy { MutableLiveData<MediaResponse>() }
    
    // 点赞功能数据
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }
    /**
     * Unlike results get their own LiveData rather than sharing likeContentData, so an observer
     * can tell which action a result belongs to.
     */
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    // 关注功能数据
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    // 取消收藏功能数据
    val cancelFavoriteContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    /**
     * 获取我的点赞媒体列表
     */
    fun getMyLikeMediaList(
        body: PageBody,
        loadingConfig: LoadingConfig = LoadingConfig(true)
    ) {
        // apiIndex 1 marks the liked list; the favorites request passes 2 into the same listData.
        launch(
            { repository.getMyLikeMediaList(body) },
            listData,
            loadingConfig,
            apiIndex = 1
        )
    }

    /**
     * 获取我的收藏媒体列表
     */
    fun getMyFavoriteMediaList(
        body: PageBody,
        loadingConfig: LoadingConfig = LoadingConfig(true)
    ) {
        launch(
            { repository.getMyFavoriteMediaList(body) },
            listData,
            loadingConfig,
            apiIndex = 2  // 使用不同的 tag 来区分收藏列表
        )
    }

    /**
     * 点赞内容
     */
    fun likeContent(body: LikeBody, position: Int) {
        // The position is passed as the tag, matching the Int tag type of likeContentData. Loading
        // is configured with show and dismissWhenEnd both false for this row action.
        launchWithTag(
            { repository.like(body) },
            likeContentData,
            position,
            LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }
    
    /**
     * 取消点赞
     */
    fun unlikeContent(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.unlike(body) },
            unlikeContentData,
            position,
            LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 关注媒体
     */
    fun followMedia(body: FollowBody, position: Int) {
        // Same pattern as liking, with the position as tag and followContentData as the target.
        launchWithTag(
            { repository.follow(body) },
            followContentData,
            position,
            LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * 取消收藏媒体
     */
    fun cancelFavoriteMedia(body: MIDBody, position: Int) {
        // Takes an MIDBody rather than a LikeBody or FollowBody. Its result is tagged with the
        // position.
        launchWithTag(
            { repository.cancelFavorite(body) },
            cancelFavoriteContentData,
            position,
            LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }
}
