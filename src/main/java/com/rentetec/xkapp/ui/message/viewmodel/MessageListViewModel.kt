/*
 * Drives a message list screen: each public method wraps one MessageListRepository call and hands
 * it to the base class's launch or launchWithTag, together with the LiveData meant to carry that
 * call's result. The list fetch uses apiIndex 1, while the follow, unfollow, feedback and
 * read-state calls use apiIndex 2, and every call passes LoadingConfig(true).
 */
package com.rentetec.xkapp.ui.message.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.body.ChangeReadInforMationBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.MessageBody
import com.rentetec.xkapp.model.body.MessageFeedBackBody
import com.rentetec.xkapp.model.response.MessageResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.message.repository.MessageListRepository

class MessageListViewModel : BaseViewModel() {
    private val repository: MessageListRepository by lazy {
        MessageListRepository()
    }

    val messageData: MutableLiveData<MessageResponse> by lazy {
        MutableLiveData<MessageResponse>()
    }

    /**
     * Follow and unfollow results go to separate LiveData, each wrapped in a TagResult whose Int
     * tag is the list position the caller supplies.
     */
    val followData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val unFollowData: MutableLiveData<TagResult<Int, Any>> by lazy {
        MutableLiveData<TagResult<Int, Any>>()
    }

    val messageFeedBackData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Unlike the lazy fields above, this one is created with the view model and is a var, so it
     * can be reassigned.
     */
    var changedReadinforMationData : MutableLiveData<Any> = MutableLiveData()

    fun getMessageList(body: MessageBody) {
        launch({ repository.getMessageList(body) }, messageData, LoadingConfig(true), apiIndex = 1)
    }

    fun follow(userId: Int, position: Int) {
        launchWithTag(
            { repository.follow(FollowBody(userId)) }, followData,
            tag = position, loadingConfig =
            LoadingConfig(
                true
            ), apiIndex = 2
        )
    }

    /**
     * Takes a ready-made FollowBody, whereas follow builds one from the user id; the position
     * again travels as the tag.
     */
    fun unfollow(body: FollowBody, position: Int) {
        launchWithTag(
            { repository.unfollow(body) }, unFollowData,
            tag = position, loadingConfig =
            LoadingConfig(
                true
            ), apiIndex = 2
        )
    }
    fun messageFeedBack(body: MessageFeedBackBody) {
        launch({ repository.messageFeedBack(body) }, messageFeedBackData, LoadingConfig(true), apiIndex = 2)
    }

    fun changeReadInforMation(body: ChangeReadInforMationBody){
        launch({ repository.changeReadInforMation(body) }, changedReadinforMationData, LoadingConfig(true), apiIndex = 2)
    }
}
