/*
 * Serves the comment screen by handing each CommentRepository call, together with the LiveData
 * meant for its result, to BaseViewModel's launch helpers, so the UI only calls a method and
 * observes the matching field. Fetching, creating, liking, unliking and removing each have their
 * own LiveData, so results of different actions never share an observer.
 */
package com.rentetec.xkapp.ui.media.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.CommentResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.media.repository.CommentRepository

class CommentViewModel : BaseViewModel() {

    /**
     * Built lazily on first use, and the same instance serves every call from this ViewModel.
     */
    private val repository by lazy { CommentRepository() }

    // 评论数据
    val commentData by lazy { MutableLiveData<CommentResponse>() }

    // 我创建的评论
    val createCommentData by lazy { MutableLiveData<Any>() }

    // 点赞数据
    val likeResultData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 取消赞数据
    val unlikeResultData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    // 删除我的评论
    val removeComment by lazy { MutableLiveData<Any>() }

    fun getComment(body: CommentBody) {
        launch(
            { repository.getComment(body) },
            commentData,
            LoadingConfig(show = false, false)
        )
    }

    fun createComment(body: CreateCommentBody) {
        launch(
            { repository.createComment(body) },
            createCommentData,
            LoadingConfig(show = false, false)
        )
    }

    /**
     * The position goes in as the tag, so the TagResult<Int, Any> observer can tell which list row
     * the result belongs to.
     */
    fun like(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.like(body) },
            likeResultData,
            position,
            LoadingConfig(show = false, false)
        )
    }

    fun unlike(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.unlike(body) },
            unlikeResultData,
            position,
            LoadingConfig(show = false, false)
        )
    }

    /**
     * Unlike the other calls, removal passes show = true to LoadingConfig.
     */
    fun removeMyComment(body: CommentIDBody) {
        launch(
            { repository.removeMyComment(body) },
            removeComment,
            LoadingConfig(show = true)
        )
    }
}
