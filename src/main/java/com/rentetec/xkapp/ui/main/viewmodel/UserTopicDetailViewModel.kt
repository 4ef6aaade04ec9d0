/*
 * Backs a topic detail screen that loads a topic, its media list, and sends like, follow and vote
 * actions. Each public method hands a repository request to the base class's launch or
 * launchWithTag, along with the LiveData meant for that result and a LoadingConfig. The UI
 * observes the LiveData fields, and every action type has its own field.
 */
package com.rentetec.xkapp.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.TopicMediaBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.main.repository.UserTopicDetailRepository

class UserTopicDetailViewModel : BaseViewModel() {

    /**
     * Created on first use, then one repository instance serves every request from this view
     * model.
     */
    private val repository by lazy { UserTopicDetailRepository() }

    // 专题详情
    val topicData by lazy { MutableLiveData<Topic>() }

    // 媒体列表
    val mediaData by lazy { MutableLiveData<ArrayList<Media>>() }

    // 点赞
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 取消赞
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 关注内容
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 取消关注
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 投票
    val voteData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 获取专题详情
    fun getTopic(topicId: Int) {
        // The topic id is wrapped in IDBody; this call passes LoadingConfig(true) while the media
        // list passes false.
        launch({ repository.getTopicDetail(IDBody(topicId)) }, topicData,
            LoadingConfig(true))
    }

    // 获取媒体列表
    fun getListData(body: TopicMediaBody) {
        launch({ repository.getMediaList(body) }, mediaData, LoadingConfig(false))
    }

    // 点赞资源
    fun likeContent(body: LikeBody, position: Int) {
        // The list position goes in as the tag, matching the Int tag type of TagResult, so a reply
        // for item 3 carries 3.
        launchWithTag({ repository.like(body) }, likeContentData, position, LoadingConfig(false, false))
    }

    // 取消赞
    fun unlikeContent(body: LikeBody, position: Int) {
        // Unlike results go to a separate LiveData from like results, so observers can tell the
        // two apart.
        launchWithTag({ repository.unlike(body) }, unlikeContentData, position, LoadingConfig(false, false))
    }

    // 关注媒体
    fun followMedia(body: FollowBody, position: Int) {
        // Follow results use the same position tagging as likes.
        launchWithTag({ repository.follow(body) }, followContentData, position, LoadingConfig(false, false))
    }

    // 取关媒体
    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag({ repository.unfollow(body) }, unfollowContentData, position, LoadingConfig(false, false))
    }

    // 投票
    fun startVote(body: VoteJoinBody, position: Int) {
        // Unlike the other tagged calls, voting passes LoadingConfig(true).
        launchWithTag({ repository.startVote(body) }, voteData, position,
            LoadingConfig(true))
    }
}
