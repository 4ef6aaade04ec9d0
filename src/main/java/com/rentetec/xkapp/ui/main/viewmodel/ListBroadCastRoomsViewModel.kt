/*
 * Exposes live-room list loading and follow/unfollow actions, each handing a repository request to
 * a BaseViewModel launcher that delivers into the matching LiveData field. Follow and unfollow
 * carry a list position as a tag, while list loading uses launch3 with a different LoadingConfig.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.rentetec.xkapp.model.LiveListBean
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ListBroadCastRoomsRepository

class ListBroadCastRoomsViewModel : BaseViewModel() {
    /**
     * Built on first use, by whichever request method runs first.
     */
    private val repository by lazy { ListBroadCastRoomsRepository() }
    val listData by lazy { MutableLiveData<LiveListBean?>() }
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any?>>() }

    /**
     * The position goes in as the tag, matching the Int type parameter of followContentData's
     * TagResult.
     */
    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag(block = {
            repository.follow(body)
        }, liveData = followContentData, tag = position, loadingConfig = LoadingConfig(false, false))
    }

    /**
     * Mirrors followMedia but delivers to its own LiveData, keeping follow and unfollow results
     * apart.
     */
    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag(block = {
            repository.unfollow(body)
        }, liveData = unfollowContentData, tag = position, loadingConfig = LoadingConfig(false, false))
    }

    /**
     * type may be null and is passed to the repository unchanged.
     */
    fun getLiveRoomsList(page: Int, limit: Int, type: Int?) {
        launch3({ repository.getLiveRoomsList(page, limit, type) }, listData, LoadingConfig(true))
    }
}
