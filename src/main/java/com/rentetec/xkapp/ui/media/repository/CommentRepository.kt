/*
 * Wraps the media comment API: fetching, creating and removing comments each go through their own
 * lazily created ControlledRunner, which every call to that method shares, while like and unlike
 * call apiService directly.
 */
package com.rentetec.xkapp.ui.media.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.CommentResponse

class CommentRepository {

    /**
     * Created on first use and kept for the repository's lifetime; only getComment calls share it.
     */
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<CommentResponse>>() }

    suspend fun getComment(body: CommentBody): BaseResult<CommentResponse> {
        return controlledRunner2.joinPreviousOrRun {
            apiService.getMediaComment(body)
        }
    }

    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<Any>>() }

    suspend fun createComment(body: CreateCommentBody): BaseResult<Any> {
        return controlledRunner4.joinPreviousOrRun {
            apiService.createComment(body)
        }
    }

    suspend fun like(body: LikeBody): BaseResult<Any> {
        // Kotlin's run just executes the block, so overlapping like or unlike calls are not
        // coordinated with each other.
        return run {
            apiService.like(body)
        }
    }

    suspend fun unlike(body: LikeBody): BaseResult<Any> {
        return run {
            apiService.unlike(body)
        }
    }

    private val controlledRunner12 by lazy { ControlledRunner<BaseResult<Any>>() }

    suspend fun removeMyComment(body: CommentIDBody): BaseResult<Any> {
        // Removal uses cancelPreviousThenRun, unlike the joinPreviousOrRun used for fetching and
        // creating.
        return controlledRunner12.cancelPreviousThenRun {
            apiService.removeMyComment(body)
        }
    }
}
