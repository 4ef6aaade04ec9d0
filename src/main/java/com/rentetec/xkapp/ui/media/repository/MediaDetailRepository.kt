/*
 * Forwards each request body to the matching call on the shared apiService and returns its
 * BaseResult unchanged, with no try/catch, so service exceptions reach the caller. Most methods
 * route their call through a ControlledRunner that belongs to that method alone. Repeated calls to
 * one method therefore meet the same runner, while calls to different methods never share one. The
 * runners are instance fields, so this coordination covers only calls made on the same repository
 * object, and no other state is kept.
 */
package com.rentetec.xkapp.ui.media.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.MediaDetail
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.RecommendBody
import com.rentetec.xkapp.model.body.ShareCountBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CommentResponse

class MediaDetailRepository {
    /**
     * Built lazily on first use and typed to the getDetail result; getDetail is the only method
     * that uses it.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<MediaDetail>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<CommentResponse>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<ArrayList<Media>>>() }
    /**
     * Only createComment uses this runner, even though its type matches runners 8 to 13.
     */
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<Any>>() }
    /**
     * Runners 8 to 13 each serve one write method, in this order: sendShareCount, addFavorite,
     * cancelFavorite, startVote, removeMyComment and remove.
     */
    private val controlledRunner8 by lazy { ControlledRunner<BaseResult<Any>>() }

    private val controlledRunner9 by lazy { ControlledRunner<BaseResult<Any>>() }

    private val controlledRunner10 by lazy { ControlledRunner<BaseResult<Any>>() }

    private val controlledRunner11 by lazy { ControlledRunner<BaseResult<Any>>() }

    private val controlledRunner12 by lazy { ControlledRunner<BaseResult<Any>>() }

    private val controlledRunner13 by lazy { ControlledRunner<BaseResult<Any>>() }

    /**
     * The three reads here and createComment go through joinPreviousOrRun; like, unlike, follow and
     * unfollow call the service directly; the other writes go through cancelPreviousThenRun.
     */
    suspend fun getDetail(body: IDBody): BaseResult<MediaDetail> {
        return controlledRunner.joinPreviousOrRun {
            apiService.getMediaDetail(body)
        }
    }

    suspend fun getComment(body: CommentBody): BaseResult<CommentResponse> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getMediaComment(body)
        }
    }

    suspend fun getRecommend(body: RecommendBody): BaseResult<ArrayList<Media>> {
        return controlledRunner3.joinPreviousOrRun {
            apiService.getMediaRecommend(body)
        }
    }

    suspend fun createComment(body: CreateCommentBody): BaseResult<Any> {
        return controlledRunner4.joinPreviousOrRun {
            apiService.createComment(body)
        }
    }

    /**
     * like and unlike call the service directly, so a pending unlike is never coordinated with a
     * like through this class.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> {
        // No runner sits between the caller and the service here, so each call's result or
        // exception comes straight from apiService.
        return apiService.like(body)
    }

    suspend fun unlike(body: LikeBody): BaseResult<Any> {
        return apiService.unlike(body)
    }

    /**
     * follow and unfollow likewise call the service directly.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> {
        return apiService.follow(body)
    }

    suspend fun unfollow(body: FollowBody): BaseResult<Any> {
        return apiService.unfollow(body)
    }

    suspend fun sendShareCount(body: ShareCountBody): BaseResult<Any> {
        return controlledRunner8.cancelPreviousThenRun {
            apiService.sendShareCount(body)
        }
    }

    suspend fun addFavorite(body: MIDBody): BaseResult<Any> {
        return controlledRunner9.cancelPreviousThenRun {
            apiService.addFavorite(body)
        }
    }

    /**
     * This runner is separate from the one addFavorite uses, so a pending add and cancel for the
     * same body are not ordered against each other by this class.
     */
    suspend fun cancelFavorite(body: MIDBody): BaseResult<Any> {
        return controlledRunner10.cancelPreviousThenRun {
            apiService.cancelFavorite(body)
        }
    }

    suspend fun startVote(body: VoteJoinBody): BaseResult<Any> {
        return controlledRunner11.cancelPreviousThenRun {
            apiService.voteJoin(body)
        }
    }

    suspend fun removeMyComment(body: CommentIDBody): BaseResult<Any> {
        return controlledRunner12.cancelPreviousThenRun {
            apiService.removeMyComment(body)
        }
    }

    /**
     * Takes the same IDBody type as getDetail, but its runner is separate, so a removal never
     * meets a pending detail load.
     */
    suspend fun remove(body: IDBody): BaseResult<Any> {
        return controlledRunner13.cancelPreviousThenRun {
            apiService.removeMedia(body)
        }
    }
}
