/*
 * Wraps the club Lohas endpoints of apiService: four suspend functions pass their request body
 * through cancelPreviousThenRun on their own lazily created ControlledRunner, while comment
 * removal calls apiService directly. Each runner is typed to its endpoint's result, and no two
 * endpoints share one.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.ClubLohasList
import com.rentetec.xkapp.model.ClubLohasMyCommentBean
import com.rentetec.xkapp.model.body.ClubLohasMyCommentBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.MyClubLohasBody
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.response.BaseResult

class MyClubLohasRepository {
    /**
     * Built on the first getFmToken call; Kotlin's default lazy is synchronized, so concurrent
     * first calls still get one runner.
     */
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<String>>()
    }
    suspend fun getFmToken(body : PhoneBody): BaseResult<String> {
        return controlledRunner.cancelPreviousThenRun {
            apiService.getFmToken(body)
        }
    }

    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<ClubLohasList>>()
    }
    suspend fun getLohasList(body : MyClubLohasBody): BaseResult<ClubLohasList> {
        return controlledRunner3.cancelPreviousThenRun {
            apiService.getMyClubLohasList(body)
        }
    }
    /**
     * getLohasList and getClubLohasIWantGo return the same type but keep separate runners, so
     * their calls never meet in one runner.
     */
    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<ClubLohasList>>()
    }
    suspend fun getClubLohasIWantGo(body : ClubLohasWantGoBody): BaseResult<ClubLohasList> {
        return controlledRunner2.cancelPreviousThenRun {
            apiService.getClubLohasIWantGo(body)
        }
    }
    private val controlledRunner4 by lazy {
        ControlledRunner<BaseResult<ClubLohasMyCommentBean>>()
    }
    suspend fun getClubLohasMyComment(body : ClubLohasMyCommentBody): BaseResult<ClubLohasMyCommentBean> {
        return controlledRunner4.cancelPreviousThenRun {
            apiService.getClubLohasMyComment(body)
        }
    }

    /**
     * Skips any runner, so overlapping removal calls never pass through cancelPreviousThenRun.
     */
    suspend fun removeMyComment(body : CommentIDBody): BaseResult<Any> {
        return apiService.removeMyComment(body)
    }
}
