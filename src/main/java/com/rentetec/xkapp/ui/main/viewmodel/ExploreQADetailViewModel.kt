/*
 * Loads a page of hot topics and follows or unfollows media through a lazily created repository,
 * publishing each result into its own LiveData through the base class's launch helpers; the
 * LiveData fields are also created lazily, on first access.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreQADetailRepository

class ExploreQADetailViewModel : BaseViewModel() {

    private val repository: ExploreQADetailRepository by lazy { ExploreQADetailRepository() }
    val hotTopicData by lazy { MutableLiveData<QAResponse>() }
    /**
     * Follow and unfollow results use separate LiveData whose Int tag type matches the position
     * argument passed alongside each request.
     */
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //查询话题列表
    fun getHotTopics(body: PageBody) {
        // The hot topic request runs without a loading indicator.
        val config = LoadingConfig(show = false)
        launch(block = {
            repository.getHotTopics(body)
        }, liveData = hotTopicData, loadingConfig = config)
    }

    fun followMedia(body: FollowBody, position: Int) {
        // The follow request shows no loading indicator, and dismissWhenEnd is false.
        val config = LoadingConfig(show = false, dismissWhenEnd = false)
        launchWithTag({ repository.follow(body) }, followContentData, position, config)
    }

    fun unfollowMedia(body: FollowBody, position: Int) {
        val config = LoadingConfig(show = false, dismissWhenEnd = false)
        launchWithTag({ repository.unfollow(body) }, unfollowContentData, position, config)
    }
}
