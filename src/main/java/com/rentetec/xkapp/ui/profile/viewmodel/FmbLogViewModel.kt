/*
 * Keeps the FMB log response in a LiveData and fills it by passing the repository fetch to the
 * base class launch helper.
 */
package com.rentetec.xkapp.ui.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.response.FmbLogResponse
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.profile.repository.FmbLogRepository

class FmbLogViewModel : BaseViewModel() {

    private val repository by lazy { FmbLogRepository() }

    val fmbLogData by lazy { MutableLiveData<FmbLogResponse>() }

    fun getFmbLog() {
        // Each call starts a new fetch, and fmbLogData is given as the target for its result.
        launch({ repository.getFmbLog() }, fmbLogData, LoadingConfig(true))
    }

}
