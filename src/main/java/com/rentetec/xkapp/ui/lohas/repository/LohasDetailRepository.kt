/*
 * Wraps the remote API calls behind a detail screen: loading an item, loading and posting
 * comments, liking, unliking and removing one's own comment. Only getLohas, getComment and unlike
 * go through a ControlledRunner, each lazily created and kept for this repository's lifetime. The
 * other calls reach apiService directly, so their concurrent calls are not coordinated here.
 */
package com.rentetec.xkapp.ui.lohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CommentResponse

class LohasDetailRepository {
    /**
     * Each runner is typed to one response type, so the item and comment requests never share a
     * runner.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<Lohas>>() }
    suspend fun getLohas(body: IDBody) = controlledRunner.joinPreviousOrRun { apiService.getLohasDetail(body) }

    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<CommentResponse>>() }
    suspend fun getComment(body: CommentBody) =
        controlledRunner2.joinPreviousOrRun { apiService.getMediaComment(body) }

    suspend fun createComment(body: CreateCommentBody): BaseResult<Any> =
        apiService.createComment(body)

    suspend fun like(body: LikeBody): BaseResult<Any> = apiService.like(body)

    private val controlledRunner7 by lazy { ControlledRunner<BaseResult<Any>>() }
    /**
     * Unlike the two loads, this uses cancelPreviousThenRun, while like has no runner at all.
     */
    suspend fun unlike(body: LikeBody) = controlledRunner7.cancelPreviousThenRun { apiService.unlike(body) }

    suspend fun removeMyComment(body: CommentIDBody): BaseResult<Any> =
        apiService.removeMyComment(body)

}
