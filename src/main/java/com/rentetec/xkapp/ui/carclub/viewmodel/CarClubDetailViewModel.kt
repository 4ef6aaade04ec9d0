/*
 * Backs the car club detail screen: loading a club's details, joining or quitting it, paging its
 * media, and liking, unliking or following media items. Each public method hands a repository call
 * as a lambda to a BaseViewModel launch helper, together with the LiveData that should receive the
 * result and a LoadingConfig. The screen observes the lazily created LiveData fields.
 */
package com.rentetec.xkapp.ui.carclub.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CarClubIDBody
import com.rentetec.xkapp.model.body.CarClubMediaBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.carclub.repository.CarClubDetailRepository

class CarClubDetailViewModel : BaseViewModel() {
    /**
     * Created lazily on first use, then shared by every request this view model makes.
     */
    private val repository by lazy { CarClubDetailRepository() }

    val detailData by lazy { MutableLiveData<CarClub>() }
    val quitData by lazy { MutableLiveData<Any>() }
    val joinData by lazy { MutableLiveData<Any>() }

    val mediaData by lazy { MutableLiveData<MediaResponse>() }

    /**
     * The Int type argument lines up with the position Int that likeContent passes to
     * launchWithTag.
     */
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    fun getCarClubDetail(body: CarClubIDBody) {
        launch({ repository.getCarClubDetail(body) }, detailData, LoadingConfig(true))
    }

    fun quitCarClub(body: CarClubIDBody) {
        launch({ repository.quitCarClub(body) }, quitData, LoadingConfig(true))
    }


    fun joinCarClub(body: CarClubIDBody) {
        launch({ repository.joinCarClub(body) }, joinData, LoadingConfig(true))
    }

    fun getListData(body: CarClubMediaBody) {
        // Unlike the detail, join and quit calls, which pass LoadingConfig(true), the media list
        // passes false.
        launch({ repository.getMediaList(body) }, mediaData, LoadingConfig(false))
    }

    fun likeContent(
        body: LikeBody,
        position: Int
    ) {
        // The caller's list position is passed as the tag.
        launchWithTag(
            { repository.like(body) },
            likeContentData,
            position,
            LoadingConfig(false, false)
        )
    }

    fun unlikeContent(
        body: LikeBody,
        position: Int
    ) {
        launchWithTag(
            { repository.unlike(body) },
            unlikeContentData,
            position,
            LoadingConfig(false, false)
        )
    }

    fun followMedia(
        body: FollowBody,
        position: Int
    ) {
        launchWithTag(
            { repository.follow(body) },
            followContentData,
            position,
            LoadingConfig(false, false)
        )
    }
}
