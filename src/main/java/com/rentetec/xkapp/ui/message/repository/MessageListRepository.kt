/*
 * Wraps the message endpoints of the API service: listing, feedback, read-state changes and
 * following. List, feedback and read-state calls each go through their own lazily created runner,
 * using cancelPreviousThenRun for list and feedback and joinPreviousOrRun for read-state, while
 * follow and unfollow call the service directly.
 */
package com.rentetec.xkapp.ui.message.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.body.ChangeReadInforMationBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.MessageBody
import com.rentetec.xkapp.model.body.MessageFeedBackBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MessageResponse

class MessageListRepository {

    /**
     * Used only by getMessageList, so list requests are coordinated only with other list requests.
     */
    private val controlledRunner by lazy {
        com.rentetec.xkapp.api.ControlledRunner<BaseResult<MessageResponse>>()
    }

    suspend fun getMessageList(body: MessageBody) = controlledRunner.cancelPreviousThenRun {
        apiService.getMessageList(body)
    }

    /**
     * follow and unfollow call the service directly, so a call to one is never coordinated with a
     * call to the other.
     */
    suspend fun follow(body: FollowBody): BaseResult<Any> =
        apiService.follow(body)

    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }

    suspend fun messageFeedBack(body: MessageFeedBackBody) = controlledRunner3.cancelPreviousThenRun {
        apiService.messageFeedBack(body)
    }

    /**
     * Kept apart from controlledRunner3 although both hold BaseResult<Any>, so a feedback call and
     * a read-state change never go through the same runner.
     */
    private val controlledRunner1 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }

    suspend fun changeReadInforMation(body: ChangeReadInforMationBody) = controlledRunner1.joinPreviousOrRun {
        apiService.changeReadInforMation(body)
    }

    suspend fun unfollow(body: FollowBody): BaseResult<Any> =
        apiService.unfollow(body)
}
