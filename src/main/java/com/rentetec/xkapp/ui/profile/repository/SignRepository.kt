/*
 * Routes five profile-related API calls (sign info, tasks, a count, collect/like data and signing)
 * each through its own ControlledRunner via joinPreviousOrRun. The runners are lazily created per
 * repository instance, so separate instances share none.
 */
package com.rentetec.xkapp.ui.profile.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.SignCollectLikes
import com.rentetec.xkapp.model.SignInfo
import com.rentetec.xkapp.model.UserTask
import com.rentetec.xkapp.model.response.BaseResult

class SignRepository {

    /**
     * One runner per endpoint; getUserFMB uses runner 4 and getCollectLikeData runner 3, so the
     * numbering does not follow method order.
     */
    private val controlledRunner by lazy { ControlledRunner<BaseResult<SignInfo>>() }
    private val controlledRunner2 by lazy { ControlledRunner<BaseResult<UserTask>>() }
    private val controlledRunner3 by lazy { ControlledRunner<BaseResult<SignCollectLikes>>() }
    private val controlledRunner4 by lazy { ControlledRunner<BaseResult<Int>>() }
    private val controlledRunner5 by lazy { ControlledRunner<BaseResult<Unit>>() }

    suspend fun getUserSignInfo() = controlledRunner.joinPreviousOrRun {
        apiService.getUserSignInfo()
    }

    suspend fun getUserTask() = controlledRunner2.joinPreviousOrRun {
        apiService.getUserTask()
    }

    suspend fun getUserFMB() = controlledRunner4.joinPreviousOrRun {
        apiService.getUserFMBCount()
    }

    suspend fun getCollectLikeData() = controlledRunner3.joinPreviousOrRun {
        apiService.getCollectLikeData()
    }

    /**
     * The result type is BaseResult<Unit>, so this call carries no data payload.
     */
    suspend fun userSign() = controlledRunner5.joinPreviousOrRun {
        apiService.userSign()
    }
}
