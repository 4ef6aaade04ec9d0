/*
 * Backs a screen that lists media for one community label. getLabelResult sends a
 * CommunityLabelBody to the repository and publishes the media list to listData. The like, unlike,
 * follow and unfollow calls each post their result to a LiveData of their own. The repository and
 * every LiveData are created lazily on first access.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.body.CommunityLabelBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreCommunityLabelRepository

class ExploreCommunityLabelViewModel : BaseViewModel(){
    private val repository by lazy { ExploreCommunityLabelRepository() }
    val listData  by lazy { MutableLiveData<ArrayList<Media>>() }
    //like unlike
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    //follow unfollow
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    /**
     * Unlike the four action methods below, this request takes its LoadingConfig from the caller.
     */
    fun getLabelResult(body: CommunityLabelBody, loadingConfig: LoadingConfig){
        launch(block = {repository.getMediaByLabel(body)},liveData = listData,loadingConfig = loadingConfig)
    }
    /**
     * The row position is passed as the tag, filling the Int slot of TagResult in likeContentData,
     * and show and dismissWhenEnd are both false.
     */
    fun likeContent(body: LikeBody, position: Int) {
        launchWithTag(
            block = { repository.like(body) },
            liveData = likeContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * The unlike result goes to unlikeContentData, tagged with the row position, with the same
     * LoadingConfig as likeContent.
     */
    fun unlikeContent(body: LikeBody, position: Int) {
        launchWithTag(
            block = { repository.unlike(body) },
            liveData = unlikeContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * The follow result goes to followContentData, tagged with the row position.
     */
    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag(
            block = { repository.follow(body) },
            liveData = followContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }

    /**
     * The unfollow result goes to unfollowContentData, tagged with the row position.
     */
    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag(
            block = { repository.unfollow(body) },
            liveData = unfollowContentData,
            tag = position,
            loadingConfig = LoadingConfig(show = false, dismissWhenEnd = false)
        )
    }
}
