/*
 * Sends the club-lohas detail requests to apiService, and each suspend function returns the
 * BaseResult response. Detail, trend and comment reads run through their own ControlledRunner with
 * joinPreviousOrRun. Like, unlike and want-go use cancelPreviousThenRun on their own runners.
 * Creating and removing comments call apiService directly. Only getLohas touches shared state: it
 * reads the user token and mobile from AppKV and writes the FM token back.
 */
package com.rentetec.xkapp.ui.clublohas.repository

import android.text.TextUtils
import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.kv.AppKV
import com.rentetec.xkapp.model.ClubLohasDetail
import com.rentetec.xkapp.model.body.ClubLohasDetailBody
import com.rentetec.xkapp.model.body.ClubLohasTrendBody
import com.rentetec.xkapp.model.body.ClubLohasWantGoBody
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.PhoneBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.ClubLohasTrendResponse
import com.rentetec.xkapp.model.response.CommentResponse

/**
 * Holds one lazily created runner per request type, so calls of one kind are coordinated only with
 * each other.
 */
class ClubLohasDetailRepository {
    private val lohasRunner by lazy { ControlledRunner<BaseResult<ClubLohasDetail>>() }
    private val clubLohasTrendRunner by lazy { ControlledRunner<BaseResult<ClubLohasTrendResponse>>() }
    private val commentRunner by lazy { ControlledRunner<BaseResult<CommentResponse>>() }
    private val createCommentRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    private val likeRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    private val unlikeRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    private val removeCommentRunner by lazy { ControlledRunner<BaseResult<Any>>() }
    private val wantGoRunner by lazy { ControlledRunner<BaseResult<Any>>() }

    // A logged-in user first gets an FM token, which is stored and passed along with the detail request
    suspend fun getLohas(lohasId: Int) =
            lohasRunner.joinPreviousOrRun {
                // Stays empty when no user token is stored, so the detail request is then sent
                // with an empty FM token.
                var fmToken = ""
                if (!TextUtils.isEmpty(AppKV.getInstance().userToken)) {
                    val tokenResponse = apiService.getFmToken(PhoneBody(AppKV.getInstance().userMobile))
                    // A failed token request yields an empty string, which still overwrites any FM
                    // token stored earlier.
                    fmToken = if (tokenResponse.isValid()) tokenResponse.data.setEmptyToBlank() else ""
                    AppKV.getInstance().fmToken = fmToken
                }
                apiService.getClubLohasDetail(ClubLohasDetailBody(lohasId, fmToken)).also {
                    if (it.isValid())
                        // Copies the token onto the returned detail so callers get it with the
                        // data; the !! relies on a valid result carrying data.
                        it.data!!.fmToken = fmToken
                }
            }

    suspend fun getClubLohasTrend(body: ClubLohasTrendBody) =
            clubLohasTrendRunner.joinPreviousOrRun { apiService.getClubLohasTrend(body) }

    suspend fun getComment(body: CommentBody) =
            commentRunner.joinPreviousOrRun { apiService.getMediaComment(body) }

    /**
     * No runner here, so repeated calls each send their own request.
     */
    suspend fun createComment(body: CreateCommentBody) =
            apiService.createComment(body)

    suspend fun like(body: LikeBody) =
            likeRunner.cancelPreviousThenRun { apiService.like(body) }

    suspend fun unlike(body: LikeBody) =
            unlikeRunner.cancelPreviousThenRun { apiService.unlike(body) }

    suspend fun removeMyComment(body: CommentIDBody) =
            apiService.removeMyComment(body)

    suspend fun sendClubLohasWantGo(body: ClubLohasWantGoBody) =
        wantGoRunner.cancelPreviousThenRun { apiService.sendClubLohasWantGo(body) }
}
