/*
 * Wraps the profile-related apiService calls (profile, works, medals, Q&A, car clubs and likes)
 * and routes each through its own ControlledRunner field. Fetches and medal wear or take-down go
 * through joinPreviousOrRun, while removals and Q&A likes go through cancelPreviousThenRun. No two
 * methods share a runner, so coordination happens only between repeated calls of the same method,
 * and like and unlike use no runner at all. Each runner is built lazily on the first call of its
 * method, and the class holds no other state.
 */
package com.rentetec.xkapp.ui.profile.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.CarClub
import com.rentetec.xkapp.model.Medal
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.CIDBody
import com.rentetec.xkapp.model.body.CIDPageBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MedalActionBody
import com.rentetec.xkapp.model.body.PageBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.MediaResponse
import com.rentetec.xkapp.model.response.QAResponse

class ProfileRepository {

    /**
     * Runner for the no-argument getProfile, kept apart from controlledRunner8 so that loading the
     * user's own profile and loading another profile by CIDBody never meet in the same runner.
     */
    private val controlledRunner by lazy {
        ControlledRunner<BaseResult<UserProfile>>()
    }

    private val controlledRunner2 by lazy {
        ControlledRunner<BaseResult<MediaResponse>>()
    }

    private val controlledRunner3 by lazy {
        ControlledRunner<BaseResult<ArrayList<Medal>>>()
    }

    /**
     * wearMedal and takeDownMedal each have their own runner, so a wear and a take-down that are
     * pending at the same time are not coordinated with each other.
     */
    private val controlledRunner4 by lazy {
        ControlledRunner<BaseResult<Unit>>()
    }

    private val controlledRunner5 by lazy {
        ControlledRunner<BaseResult<Unit>>()
    }

    private val controlledRunner8 by lazy {
        ControlledRunner<BaseResult<UserProfile>>()
    }

    private val controlledRunner9 by lazy {
        ControlledRunner<BaseResult<MediaResponse>>()
    }

    private val controlledRunner10 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }

    private val controlledRunner11 by lazy {
        ControlledRunner<BaseResult<QAResponse>>()
    }

    private val controlledRunner12 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }
    private val controlledRunner13 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }
    private val controlledRunner14 by lazy {
        ControlledRunner<BaseResult<Any>>()
    }
    private val controlledRunner15 by lazy {
        ControlledRunner<BaseResult<ArrayList<CarClub>>>()
    }

    suspend fun getProfile() = controlledRunner.joinPreviousOrRun {
        apiService.getUserProfile()
    }

    /**
     * The runner is given nothing from body, so a call for page 2 made while page 1 is still
     * pending is handled exactly like a repeat of page 1.
     */
    suspend fun getWorks(body: PageBody) = controlledRunner2.joinPreviousOrRun {
        apiService.getWorks(body)
    }

    suspend fun getMedal() = controlledRunner3.joinPreviousOrRun {
        apiService.getMedal()
    }

    suspend fun wearMedal(body: MedalActionBody) = controlledRunner4.joinPreviousOrRun {
        apiService.wearMedal(body)
    }

    suspend fun takeDownMedal(body: MedalActionBody) = controlledRunner5.joinPreviousOrRun {
        apiService.takeDownMedal(body)
    }

    /**
     * like and unlike call the service directly, so a pending like and a following unlike are not
     * coordinated with each other.
     */
    suspend fun like(body: LikeBody): BaseResult<Any> =
        apiService.like(body)

    suspend fun unlike(body: LikeBody): BaseResult<Any> =
        apiService.unlike(body)

    suspend fun getProfile(body: CIDBody) = controlledRunner8.joinPreviousOrRun {
        apiService.getUserProfile(body)
    }

    suspend fun getOtherWorks(body: CIDPageBody) = controlledRunner9.joinPreviousOrRun {
        apiService.getOtherWorks(body)
    }

    /**
     * A second remove call goes through this same runner whatever IDBody it carries, because the
     * body is not used to tell the calls apart.
     */
    suspend fun remove(body: IDBody) = controlledRunner10.cancelPreviousThenRun {
        apiService.removeMedia(body)
    }

    suspend fun getQa(body: CIDPageBody) = controlledRunner11.joinPreviousOrRun {
        apiService.getQaByUser(body)
    }

    /**
     * likeQa and unlikeQa use separate runners, so a pending likeQa is not coordinated with an
     * unlikeQa that follows it.
     */
    suspend fun likeQa(body: QaLikesBody) = controlledRunner12.cancelPreviousThenRun {
        apiService.getQaLike(body)
    }

    suspend fun unlikeQa(body: QaLikesBody) = controlledRunner13.cancelPreviousThenRun {
        apiService.getQaLike(body)
    }

    suspend fun removeQa(body: IDBody) = controlledRunner14.cancelPreviousThenRun {
        apiService.removeQa(body)
    }

    /**
     * Lists car clubs through its own runner, typed to a BaseResult of ArrayList of CarClub.
     */
    suspend fun getMyCarClub() = controlledRunner15.joinPreviousOrRun {
        apiService.getMyCarClub()
    }

}
