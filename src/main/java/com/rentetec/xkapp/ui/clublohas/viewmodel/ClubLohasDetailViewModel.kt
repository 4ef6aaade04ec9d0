/*
 * Exposes one lohas entry's detail, trend and comment data as LiveData fields, each filled through
 * a lazily created ClubLohasDetailRepository. Every public method wraps a single repository call
 * in a lambda. It passes that lambda, the LiveData it targets and a LoadingConfig to the inherited
 * launch or launchWithTag helper. No call order is required, and the requests share only the
 * repository instance.
 */
package com.rentetec.xkapp.ui.clublohas.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.ClubLohasDetail
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.response.ClubLohasTrendResponse
import com.rentetec.xkapp.model.response.CommentResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.clublohas.repository.ClubLohasDetailRepository

class ClubLohasDetailViewModel : BaseViewModel() {

    /**
     * Created on first use, so a ViewModel that never issues a request never builds the
     * repository.
     */
    private val repository by lazy { ClubLohasDetailRepository() }
    /**
     * Each LiveData is created lazily on first access, and the matching method below passes it to
     * launch as its target.
     */
    val lohasData by lazy { MutableLiveData<ClubLohasDetail>() }
    val lohasTrendData by lazy { MutableLiveData<ClubLohasTrendResponse>() }
    val commentData by lazy { MutableLiveData<CommentResponse>() }
    val createCommentData by lazy { MutableLiveData<Any>() }
    val likeCommentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val unlikeCommentData by lazy { MutableLiveData<TagResult<Int, Any>>() }
    val removeComment by lazy { MutableLiveData<Any>() }
    val sendData by lazy { MutableLiveData<Any>() }

    fun getLohas(lohasId: Int) {
        // Only this request passes show = true in its LoadingConfig, while every other method
        // passes false as the first argument.
        launch(
            { repository.getLohas(lohasId) }
            , lohasData
            , LoadingConfig(show = true)
        )
    }
    fun getLohasTrend(lohasId: Int) {
        // The lohasId is wrapped in ClubLohasTrendBody here, whereas the comment methods take
        // bodies already built by the caller.
        launch(
            { repository.getClubLohasTrend(ClubLohasTrendBody(lohasId)) }
            , lohasTrendData
            , LoadingConfig(false)
        )
    }
    fun getComment(body: CommentBody) {
        launch(
            { repository.getComment(body) }
            , commentData
            , LoadingConfig(false, false)
        )
    }
    fun createComment(body: CreateCommentBody) {
        launch(
            { repository.createComment(body) }
            , createCommentData
            , LoadingConfig(false, false)
        )
    }
    fun likeComment(body: LikeBody, position: Int) {
        // The position is passed as the tag, matching the Int first type argument of TagResult, so
        // each like result stays paired with a comment position.
        launchWithTag(
            { repository.like(body) }
            , likeCommentData
            , position
            , LoadingConfig(false, false)
        )
    }
    fun unlikeComment(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.unlike(body) }
            , unlikeCommentData
            , position
            , LoadingConfig(false, false)
        )
    }
    fun removeMyComment(body: CommentIDBody) {
        launch(
            { repository.removeMyComment(body) }
            , removeComment
            , LoadingConfig(false, false)
        )
    }

    fun sendClubLohasWantGo(body: ClubLohasWantGoBody){
        // The result targets sendData, which no other method uses.
        launch(
            {repository.sendClubLohasWantGo(body)}
        ,sendData
        ,LoadingConfig(false, false))
    }

}
