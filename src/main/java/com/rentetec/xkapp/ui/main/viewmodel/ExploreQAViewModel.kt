/*
 * Runs the explore screen's Q&A and media requests and exposes their results as LiveData for the
 * UI to observe. Each public method hands one ExploreQARepository call and a target LiveData to
 * the launch helpers inherited from BaseViewModel. Follow and unfollow use launchWithTag, so each
 * result carries the list position it was made for. The profile request writes into the shared
 * userinfo LiveData instead of one owned by this class. The repository and most LiveData fields
 * are created lazily on first access.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.common.userinfo
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.TypePageBody
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.model.response.VisitCountResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.ExploreQARepository

class ExploreQAViewModel : BaseViewModel() {

    var visitData: MutableLiveData<VisitCountResponse> = MutableLiveData()
    /**
     * One repository per ViewModel, created only when the first request runs.
     */
    private val repository by lazy { ExploreQARepository() }
    val hotTopicData: MutableLiveData<QAResponse> by lazy {
        MutableLiveData<QAResponse>()
    }
    val mediaData: MutableLiveData<MediaResponse> by lazy {
        MutableLiveData<MediaResponse>()
    }

    /**
     * The Int in TagResult holds the list position passed as the tag, so an observer can update
     * the right row when replies arrive out of order.
     */
    val followContentData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }
    val unfollowContentData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    /**
     * 关注视频
     * @param body 关注请求体
     * @param position 视频在列表中的索引
     */
    fun followMedia(body: FollowBody, position: Int) {
        // Loading stays hidden and nothing is dismissed at the end, so tapping follow does not
        // block the list.
        launchWithTag(
            block = {
                repository.follow(body)
            },
            liveData = followContentData,
            tag = position,  // 将索引作为标签传递
            loadingConfig = LoadingConfig(
                show = false,
                dismissWhenEnd = false,
            )
        )
    }


    /**
     * 取消关注视频
     * @param body 取消关注请求体
     * @param position 视频在列表中的索引
     */
    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag(
            block = {
                repository.unfollow(body)
            },
            liveData = unfollowContentData,
            tag = position,  // 将索引作为标签传递
            loadingConfig = LoadingConfig(
                show = false,
                dismissWhenEnd = false,
            )
        )
    }

    fun getProfile(){
        // The result goes to the common userinfo LiveData, so observers outside this screen also
        // receive the refreshed profile.
        launch(
            block = { repository.getProfile() },
            liveData = userinfo,
            loadingConfig = LoadingConfig(show = false)
        )
    }
    //获取访问量
    fun getVisitCount(){
        launch(
            { repository.getVisitCount() }, visitData,loadingConfig = LoadingConfig(
                show = true,
            ),
            )
    }

    fun getMediaByType(body: TypePageBody,loadingConfig: LoadingConfig){
        // Unlike the other loaders, the caller chooses the loading behaviour, and every page's
        // result is written to the same mediaData.
        launch(
            block = { repository.getMediaByType(body) },
            liveData = mediaData,
            loadingConfig = loadingConfig
        )
    }
    //获取热搜话题
    fun getHotTopics(body: PageBody) {
        // Like getVisitCount, this request shows the loading indicator.
        launch(
            { repository.getHotTopics(body) }, hotTopicData,loadingConfig = LoadingConfig(
                show = true,
            ),
            )
    }
}
