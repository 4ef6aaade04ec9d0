/*
 * Exposes loading of the car club member list and follow/unfollow actions to observers. Each
 * method hands a repository call to a BaseViewModel launch helper, together with the LiveData that
 * should receive its result. All three LiveData fields are created lazily on first access.
 */
package com.rentetec.xkapp.ui.carclub.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CarClubMemverBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.response.CarClubMemberResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.carclub.repository.CarClubMemberRepository

class CarClubMemberViewModel : BaseViewModel() {

    private val repository by lazy { CarClubMemberRepository() }

    /**
     * Follow and unfollow results go to separate LiveData, so an observer can tell which action
     * produced a result.
     */
    val followData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unfollowData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    val list by lazy { MutableLiveData<CarClubMemberResponse>() }

    fun getCarClubMember(body: CarClubMemverBody) {
        launch( { repository.getCarClubMember(body) }, list,LoadingConfig(show = true))
    }

    fun follow(body: FollowBody, position: Int) {
        // position is passed as the tag, which has the same Int type as the tag slot of TagResult.
        // LoadingConfig(false, false) differs from the show = true used for the member list.
        launchWithTag({repository.follow(body)}, followData, position, LoadingConfig(false, false))
    }

    fun unfollow(body: FollowBody, position: Int) {
        launchWithTag({repository.unfollow(body)}, unfollowData, position, LoadingConfig(false, false))
    }
}
