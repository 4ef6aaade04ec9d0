/*
 * Backs a local-city content screen: each public method wraps one LocalCityRepository call in a
 * lambda and hands it, with a target LiveData, to a BaseViewModel launcher. The province search
 * uses resultData and a LoadingConfig that the caller chooses. Like, unlike and follow also pass
 * the item's list position, so observers of their TagResult streams can tell which row a reply
 * belongs to.
 */
package com.rentetec.xkapp.ui.localcity.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.SearchContentBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.localcity.repository.LocalCityRepository

class ContentViewModel : BaseViewModel() {
    private val repository by lazy { LocalCityRepository() }

    val resultData by lazy { MutableLiveData<MediaResponse>() }
    /**
     * Each action has its own stream, so a like reply never reaches an unlike observer, and the
     * Int slot carries the position argument.
     */
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    fun getProvinceResult(body: SearchContentBody, loadingConfig: LoadingConfig) {
        launch(
            {
                repository.getMediaByProvince(body)
            }, resultData, loadingConfig
        )
    }

    fun likeContent(body: LikeBody, position: Int) {
        launchWithTag(
            {
                repository.like(body)
            }, likeContentData, position, LoadingConfig(false, false)
        )
    }

    fun unlikeContent(body: LikeBody, position: Int) {
        launchWithTag(
            {
                repository.unlike(body)
            }, unlikeContentData, position, LoadingConfig(false, false)
        )
    }

    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag(
            {
                repository.follow(body)
            }, followContentData, position, LoadingConfig(false, false)
        )
    }
}
