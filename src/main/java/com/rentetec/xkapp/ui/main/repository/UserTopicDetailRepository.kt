/*
 * Fetches a topic's media and details and sends like, follow and vote actions through apiService.
 * Media, detail and vote requests each pass through their own ControlledRunner, while like,
 * unlike, follow and unfollow call apiService directly.
 */
package com.rentetec.xkapp.ui.main.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.Topic
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.TopicMediaBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.BaseResult
import java.util.ArrayList

class UserTopicDetailRepository {

    /**
     * Created lazily, one per repository instance, so whatever joinPreviousOrRun coordinates is
     * scoped to this instance and to media-list calls only.
     */
    private val mediaListRunner by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }
    suspend fun getMediaList(body: TopicMediaBody) = mediaListRunner.joinPreviousOrRun {
        apiService.getTopicMedia(body)
    }

    private val topicDetailRunner by lazy { ControlledRunner<BaseResult<Topic>>() }
    /**
     * Uses a separate runner from the media list, so detail and media requests are never
     * coordinated with each other.
     */
    suspend fun getTopicDetail(body: IDBody) = topicDetailRunner.joinPreviousOrRun {
        apiService.getTopicDetail(body)
    }

    private val likeRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    /**
     * Goes straight to apiService with no runner, so each call issues its own request.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> =
        apiService.like(body)

    private val unlikeRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun unlike(body: LikeBody): BaseResult<Any> =
        apiService.unlike(body)

    private val followRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    private val unfollowRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)

    private val voteRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    /**
     * Uses cancelPreviousThenRun on its own runner, not joinPreviousOrRun as the two fetches do.
     */
    suspend fun startVote(body: VoteJoinBody) = voteRunner.cancelPreviousThenRun {
        apiService.voteJoin(body)
    }
}
