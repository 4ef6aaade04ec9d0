/*
 * Exposes lohas detail and comment actions as LiveData. Each public method wraps one
 * LohasDetailRepository call in BaseViewModel's launch or launchWithTag and names the LiveData
 * meant for its result, plus a LoadingConfig. The repository and all six LiveData fields are lazy,
 * so no call has to create them first. Like and unlike also pass a list position as a tag.
 */
package com.rentetec.xkapp.ui.lohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Lohas
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.CommentResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.lohas.repository.LohasDetailRepository

/**
 * Lohas detail vm.
 *
 * @constructor Create empty Lohas detail vm
 */
class LohasDetailViewModel : BaseViewModel() {

    /**
     * Built on first use by any request method. Kotlin's default lazy is synchronized, so only one
     * instance is made.
     */
    private val repository: LohasDetailRepository by lazy {
        LohasDetailRepository()
    }

    /**
     * This is the target of getLohas. Reading it before any request is fine, because the lazy
     * delegate creates it on first access.
     */
    val lohasData by lazy {
        MutableLiveData<Lohas>()
    }

    val commentData by lazy {
        MutableLiveData<CommentResponse>()
    }

    val createCommentData by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Like and unlike use separate LiveData. Their TagResult has an Int tag, which matches the
     * position argument of likeComment and unlikeComment.
     */
    val likeCommentData by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val unlikeCommentData by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val removeComment by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Get lohas
     *
     */
    fun getLohas(lohasId: Int) = launch({
        // The plain id is wrapped in an IDBody before it reaches the repository.
        repository.getLohas(IDBody(lohasId))
    }, lohasData, LoadingConfig(show = true))

    /**
     * Get comment
     *
     * @param body
     * {@link CommentBody}
     */
    fun getComment(body: CommentBody) = launch({
        // Here show = false and dismissWhenEnd = false, whereas getLohas and removeMyComment pass
        // show = true.
        repository.getComment(body)
    }, commentData, LoadingConfig(show = false, dismissWhenEnd = false))

    /**
     * Create comment
     *
     * @param body {@link CreateCommentBody}
     */
    fun createComment(body: CreateCommentBody) = launch({
        repository.createComment(body)
    }, createCommentData, LoadingConfig(show = false, dismissWhenEnd = false))

    /**
     * Like comment
     *
     * @param body
     * {@link LikeBody}
     * @param position
     */
    fun likeComment(body: LikeBody, position: Int) = launchWithTag({
        // The position is handed to launchWithTag as the tag, alongside likeCommentData.
        repository.like(body)
    }, likeCommentData, position, LoadingConfig(show = false, dismissWhenEnd = false))

    /**
     * Unlike comment
     *
     * @param body {@link LikeBody}
     * @param position
     */
    fun unlikeComment(body: LikeBody, position: Int) = launchWithTag({
        // Same pattern as likeComment, but it targets unlikeCommentData, so the two results never
        // share a LiveData.
        repository.unlike(body)
    }, unlikeCommentData, position, LoadingConfig(show = false, dismissWhenEnd = false))

    /**
     * Remove my comment
     *
     * @param body {@link CommentIDBody}
     */
    fun removeMyComment(body: CommentIDBody) = launch({
        // Like getLohas, this passes show = true. The result target is removeComment.
        repository.removeMyComment(body)
    }, removeComment, LoadingConfig(show = true))
}
