/*
 * Runs the question-detail screen's requests: each public method passes its request body to the
 * matching QuestionDetailsRepository call inside BaseViewModel's launch or launchWithTag. Each
 * call is paired with its own MutableLiveData field and a LoadingConfig. The repository and every
 * LiveData field are created lazily on first access. Methods that take a position pass it to
 * launchWithTag as the tag, and their fields are typed TagResult<Int, Any>.
 */
package com.rentetec.xkapp.ui.questions.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.QaAcceptBody
import com.rentetec.xkapp.model.body.QaDetailsBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QaReplyMessage
import com.rentetec.xkapp.model.body.QaSaveAnswerBody
import com.rentetec.xkapp.model.body.QaViewCountBody
import com.rentetec.xkapp.model.body.QuestionShareBody
import com.rentetec.xkapp.model.response.QAResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.questions.repository.QuestionDetailsRepository

/**
 * 回答问题ViewModel
 */
class QuestionDetailsViewModel : BaseViewModel() {

    /**
     * Lazy, so one repository instance serves every call made through this ViewModel.
     */
    private val repository: QuestionDetailsRepository by lazy { QuestionDetailsRepository() }

    val replyData: MutableLiveData<QAResponse> by lazy {
        MutableLiveData<QAResponse>()
    }
    /**
     * The accept, like, add-content, follow and unfollow fields share the TagResult<Int, Any> type
     * because each is filled through launchWithTag.
     */
    val acceptData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }
    val likesData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }
    val addContent: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }
    val viewCountData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val deleteQuestionAnswerData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val removeQuestionData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    
    val shareData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    
    val followContentData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }
    val unfollowContentData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val qaDetailsData: MutableLiveData<QABean> by lazy {
        MutableLiveData<QABean>()
    }
    /**
     * apiIndex is set only on getQaDetails (1), deleteQuestionAnswer (2), removeQa (3) and
     * qaSharNumber (4), and each value is distinct; the other launch calls leave it at
     * BaseViewModel's default.
     */
    fun getQaDetails(body: QaDetailsBody) {
        launch({
            repository.getQaDetails(body)
        }, qaDetailsData, LoadingConfig(true), apiIndex = 1)
    }
    /**
     * Follow and unfollow post to separate fields, so an observer can tell which request a result
     * belongs to. Both pass LoadingConfig(false, false).
     */
    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag({
            repository.follow(body)
        }, followContentData, position, LoadingConfig(false, false))
    }

    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag({
            repository.unfollow(body)
        }, unfollowContentData, position, LoadingConfig(false, false))
    }

    fun getQaReplyMessage(body: QaReplyMessage) {
        launch({
            repository.getQaReplyMessage(body)
        }, replyData, LoadingConfig(true))
    }

    fun getQaAcceptIngo(body: QaAcceptBody, position: Int) {
        launchWithTag({
            repository.getQaAcceptIngo(body)
        }, acceptData, position, LoadingConfig(false, false))
    }

    /**
     * The tag is fixed at 0 because no position is taken; getQaExamineMinutely does the same.
     */
    fun getQaLike(body: QaLikesBody) {
        launchWithTag({
            repository.getQaLike(body)
        }, likesData, 0, LoadingConfig(true))
    }

    fun getQaExamineMinutely(body: QaSaveAnswerBody) {
        launchWithTag({
            repository.getQaExamineMinutely(body)
        }, addContent, 0, LoadingConfig(true))
    }

    fun setQaViewCount(body: QaViewCountBody) {
        launch({
            repository.setQaViewCount(body)
        }, viewCountData, LoadingConfig(true))
    }


    fun deleteQuestionAnswer(body: IDBody) {
        launch({
            repository.deleteQuestionAnswer(body)
        }, deleteQuestionAnswerData, LoadingConfig(true), apiIndex = 2)
    }
 fun removeQa(body: IDBody) {
        launch({
            repository.removeQa(body)
        }, removeQuestionData, LoadingConfig(true), apiIndex = 3)
    }
    /**
     * This is the only apiIndex call that passes LoadingConfig(false); the other three pass true.
     */
    fun qaSharNumber(body: QuestionShareBody) {
        launch({
            repository.qaSharNumber(body)
        }, shareData, LoadingConfig(false), apiIndex = 4)
    }
}
